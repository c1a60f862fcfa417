/*
 * Exposes maps from resource name to resource for each resource kind on Res. Each map is built
 * once, on first access, through a Lazy, so no resource objects are created until a caller reads
 * that map. The drawable map and the string map are filled by collector functions that put entries
 * into a fresh mutable map. The string array, plural and font maps stay empty.
 */
package com.norreza.app.notifications.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The getter reads the same Lazy on every call, so repeated reads return one map instance.
 * Kotlin's default lazy is synchronized, so concurrent first reads still run the collector only
 * once.
 */
@OptIn(InternalResourceApi::class)
val Res.allDrawableResources : Map<String, DrawableResource> get() = allDrawableResourcesLazy.value

@OptIn(InternalResourceApi::class)
private val allDrawableResourcesLazy : Lazy<Map<String, DrawableResource>> =
    lazy {
      // The collector adds its entries into this map instead of returning one. Given the six
      // drawables put by _collectCommonMainDrawable0Resources, the result has six keys, from
      // chevron_right to wifi_off.
      val map = mutableMapOf<String, DrawableResource>()
      _collectCommonMainDrawable0Resources(map)
      map
    }

@OptIn(InternalResourceApi::class)
val Res.allStringResources : Map<String, StringResource> get() = allStringResourcesLazy.value

@OptIn(InternalResourceApi::class)
private val allStringResourcesLazy : Lazy<Map<String, StringResource>> =
    lazy {
      val map = mutableMapOf<String, StringResource>()
      _collectCommonMainString0Resources(map)
      map
    }

@OptIn(InternalResourceApi::class)
val Res.allStringArrayResources : Map<String, StringArrayResource> get() = allStringArrayResourcesLazy.value

@OptIn(InternalResourceApi::class)
private val allStringArrayResourcesLazy : Lazy<Map<String, StringArrayResource>> =
    lazy {
      // No collector is called here, so this map is always empty. The plural map and the font map
      // below behave the same way.
      val map = mutableMapOf<String, StringArrayResource>()
      // commonMain has no string array resources
      map
    }

@OptIn(InternalResourceApi::class)
val Res.allPluralStringResources : Map<String, PluralStringResource> get() = allPluralStringResourcesLazy.value

@OptIn(InternalResourceApi::class)
private val allPluralStringResourcesLazy : Lazy<Map<String, PluralStringResource>> =
    lazy {
      val map = mutableMapOf<String, PluralStringResource>()
      // commonMain has no plural string resources
      map
    }

@OptIn(InternalResourceApi::class)
val Res.allFontResources : Map<String, org.jetbrains.compose.resources.FontResource> get() = allFontResourcesLazy.value

@OptIn(InternalResourceApi::class)
private val allFontResourcesLazy : Lazy<Map<String, org.jetbrains.compose.resources.FontResource>> =
    lazy {
      val map = mutableMapOf<String, org.jetbrains.compose.resources.FontResource>()
      // commonMain has no font resources
      map
    }

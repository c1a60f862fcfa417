/*
 * Adds lazily built name-to-resource maps to Res, one per Compose resource kind. The drawable and
 * string maps are filled by collector functions on first read. The plural, string array and font
 * maps are returned empty.
 */
package com.norreza.app.map.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@InternalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
      val map = mutableMapOf<String, DrawableResource>()
      // The lazy delegate runs this fill once, on the first read of the property, and later reads
      // reuse the same map.
      _collectCommonMainDrawable0Resources(map)
      map
    }

@InternalResourceApi
public val Res.allStringResources: Map<String, StringResource> by lazy {
      val map = mutableMapOf<String, StringResource>()
      _collectCommonMainString0Resources(map)
      map
    }

@InternalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
      val map = mutableMapOf<String, PluralStringResource>()
      // No collector is called here, so this map stays empty.
      map
    }

@InternalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
      val map = mutableMapOf<String, StringArrayResource>()
      map
    }

@InternalResourceApi
public val Res.allFontResources: Map<String, FontResource> by lazy {
      val map = mutableMapOf<String, FontResource>()
      map
    }

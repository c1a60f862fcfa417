/*
 * Builds name-keyed lookup tables of the app's resources and exposes them on Res as read-only
 * maps. Each table is created lazily on first access. The drawable and string tables are filled by
 * collector functions at that moment, while the string-array, plural and font tables stay empty.
 * Each getter returns the same mutable map typed as Map, so callers only get lookups.
 */
@file:OptIn(InternalResourceApi::class)

package com.norreza.app.managedevices.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Because the map is lazy, the collector runs once, on the first read of Res.allDrawableResources,
 * and later reads return that same filled map.
 */
private val drawableResourceMap: MutableMap<String, DrawableResource> by lazy {
      mutableMapOf<String, DrawableResource>().also {
    _collectCommonMainDrawable0Resources(it)
  }
}

private val stringResourceMap: MutableMap<String, StringResource> by lazy {
      mutableMapOf<String, StringResource>().also {
    _collectCommonMainString0Resources(it)
  }
}

/**
 * No collector fills this map, so Res.allStringArrayResources is always empty; the plural and font
 * maps below are empty in the same way.
 */
private val stringArrayResourceMap: MutableMap<String, StringArrayResource> by lazy {
  mutableMapOf<String, StringArrayResource>()
}

private val pluralStringResourceMap: MutableMap<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>()
}

private val fontResourceMap: MutableMap<String, FontResource> by lazy {
  mutableMapOf<String, FontResource>()
}

@InternalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource>
  get() = drawableResourceMap

@InternalResourceApi
internal val Res.allStringResources: Map<String, StringResource>
  get() = stringResourceMap

@InternalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = stringArrayResourceMap

@InternalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = pluralStringResourceMap

@InternalResourceApi
internal val Res.allFontResources: Map<String, FontResource>
  get() = fontResourceMap

/*
 * Builds name-keyed lookup tables of the SMS module's Compose resources, one per resource kind,
 * each filled lazily on first read and exposed as an extension on Res. Drawable and string tables
 * are filled by collector functions, while string-array, plural and font tables stay empty.
 */
package com.norreza.app.sms.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * A LinkedHashMap keeps entries in the order the collector inserts them, and lazy's default
 * synchronized mode builds the map only once even under concurrent first access.
 */
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy {
  val map = LinkedHashMap<String, DrawableResource>()
  _collectCommonMainDrawable0Resources(map)
  map
}

/**
 * Callers must opt into InternalResourceApi to read this table.
 */
@InternalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> = lazy {
  val map = LinkedHashMap<String, StringResource>()
  _collectCommonMainString0Resources(map)
  map
}

@InternalResourceApi
internal val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

/**
 * No string-array resources are collected, so this table is always empty.
 */
private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> = lazy {
  LinkedHashMap<String, StringArrayResource>()
}

@InternalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> = lazy {
  LinkedHashMap<String, PluralStringResource>()
}

@InternalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesDelegate

private val allFontResourcesDelegate: Lazy<Map<String, FontResource>> = lazy {
  LinkedHashMap<String, FontResource>()
}

@InternalResourceApi
internal val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate

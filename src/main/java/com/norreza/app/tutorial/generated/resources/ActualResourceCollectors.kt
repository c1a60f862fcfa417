/*
 * Exposes lookup maps from resource name to Compose resource handle, one per resource kind, as
 * extension properties on Res. Each map is built on first read and reused after that. Only the
 * string map is filled, by the collector in the string accessor file. The drawable, string-array,
 * plural and font maps stay empty.
 */
package com.norreza.app.tutorial.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    map
}

@OptIn(InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource> by lazy {
    val map = mutableMapOf<String, StringResource>()
    // The collector fills the map in place, keyed by each string's name, so a lookup such as
    // "tutorial_title" returns the matching Res.string accessor.
    map.also { _collectCommonMainString0Resources(it) }
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

internal val Res.allFontResources: Map<String, FontResource> by lazy {
    val map = mutableMapOf<String, FontResource>()
    map
}

/*
 * Builds one lazily filled name-to-resource map per resource kind by handing a fresh mutable map
 * to the matching collector. Drawables and strings get entries, while the string-array, plural and
 * font maps stay empty.
 */
package com.norreza.app.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>().also { map ->
      _collectCommonMainDrawable0Resources(map)
    }
}

/**
 * Opt-in is required because the collector is InternalResourceApi; the map is built once on first
 * read and exposed as a read-only Map.
 */
@OptIn(InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().also { map ->
      _collectCommonMainString0Resources(map)
    }
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>().also { map ->
    }
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>().also { map ->
    }
}

internal val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>().also { map ->
    }
}

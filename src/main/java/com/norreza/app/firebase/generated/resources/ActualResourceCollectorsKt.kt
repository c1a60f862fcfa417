/*
 * Exposes this module's Compose resources as extension properties on Res, with one lazily built
 * map per resource kind. Each map is created on its first read and the same instance is returned
 * afterwards. Only the string map is filled, by a collector function; the drawable, string-array,
 * plural and font maps stay empty.
 */
@file:JvmName("ActualResourceCollectorsKt")

package com.norreza.app.firebase.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The type is a read-only Map, so callers cannot add entries even though the backing instance is
 * mutable.
 */
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy {
    mutableMapOf<String, DrawableResource>()
}

public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate.value

private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> = lazy {
    mutableMapOf<String, StringResource>().also {
        // Fills the new map in place, and nothing else writes to it later.
        _collectCommonMainString0Resources(it)
    }
}

public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate.value

private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> = lazy {
    mutableMapOf<String, StringArrayResource>()
}

public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate.value

private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> = lazy {
    mutableMapOf<String, PluralStringResource>()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate.value

private val allFontResourcesDelegate: Lazy<Map<String, FontResource>> = lazy {
    mutableMapOf<String, FontResource>()
}

public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate.value

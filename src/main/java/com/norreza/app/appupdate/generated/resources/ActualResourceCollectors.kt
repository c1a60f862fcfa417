/*
 * Builds name-keyed lookup maps of Compose resources, one per resource kind, and exposes each as a
 * read-only Map extension on Res. Each map is computed once, on first access, through a Lazy. Only
 * the string map gets entries, which _collectCommonMainString0Resources adds. The drawable, string
 * array, plural and font maps stay empty.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.norreza.app.appupdate.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy {
    mutableMapOf<String, DrawableResource>()
}

internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate.value

/**
 * Kotlin's default lazy is synchronized, so the collector fills this map once, even with
 * concurrent first readers. The mutable map is then handed out typed as a read-only Map, so
 * callers cannot add to it through allStringResources.
 */
private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> = lazy {
    mutableMapOf<String, StringResource>().apply {
        _collectCommonMainString0Resources(this)
    }
}
internal val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate.value

private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> = lazy {
    mutableMapOf<String, StringArrayResource>()
}
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate.value

private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> = lazy {
    mutableMapOf<String, PluralStringResource>()
}
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate.value

private val allFontResourcesDelegate: Lazy<Map<String, FontResource>> = lazy {
    mutableMapOf<String, FontResource>()
}
internal val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate.value

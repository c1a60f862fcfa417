/*
 * Lazily builds a map from name to resource for each resource kind and exposes it as an extension
 * property on Res. Each private Lazy delegate runs its block once, on first read, in Kotlin's
 * default synchronized mode, and every later read returns that same map. Only the string map gets
 * entries, through _collectCommonMainString0Resources. The drawable, string array, plural and font
 * maps are returned empty.
 */
package com.norreza.app.impersonation.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/// Collects resources for given platform
/// Generated automatically

@OptIn(ExperimentalResourceApi::class)
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy {
    val result = mutableMapOf<String, DrawableResource>()
    // The block adds no entries, so every lookup by name in allDrawableResources misses.
    result
}

public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

@OptIn(ExperimentalResourceApi::class)
private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> = lazy {
    val result = mutableMapOf<String, StringResource>()
    
    // The collector adds entries into the map passed to it, so it has to run before result is
    // returned and cached by the delegate.
    _collectCommonMainString0Resources(result)
    result
}

public val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

@OptIn(ExperimentalResourceApi::class)
private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> = lazy {
    val result = mutableMapOf<String, StringArrayResource>()
    result
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

@OptIn(ExperimentalResourceApi::class)
private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> = lazy {
    val result = mutableMapOf<String, PluralStringResource>()
    result
}

public val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesDelegate

@OptIn(ExperimentalResourceApi::class)
private val allFontResourcesDelegate: Lazy<Map<String, FontResource>> = lazy {
    val result = mutableMapOf<String, FontResource>()
    result
}

public val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate

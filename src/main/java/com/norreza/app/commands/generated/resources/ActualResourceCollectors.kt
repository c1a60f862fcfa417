/*
 * Builds name-keyed lookup tables over Res for each resource kind, and Kotlin's lazy delegate
 * fills each table once, on first access. The drawable and string tables start as empty mutable
 * maps that are passed to a collector function. The string-array, plural and font tables are
 * returned without any collector call.
 */
package com.norreza.app.commands.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    // The collector fills this same map in place, so the lazy value holds whatever it inserted.
    // Callers see a read-only Map, but the object underneath is still mutable.
    _collectCommonMainDrawable0Resources(map)
    map
}

@OptIn(InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource> by lazy {
    val map = mutableMapOf<String, StringResource>()
    _collectCommonMainString0Resources(map)
    map
}

@Suppress("OPT_IN_USAGE_FUTURE_ERROR")
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

@Suppress("OPT_IN_USAGE_FUTURE_ERROR")
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

@Suppress("OPT_IN_USAGE_FUTURE_ERROR")
internal val Res.allFontResources: Map<String, FontResource> by lazy {
    val map = mutableMapOf<String, FontResource>()
    map
}

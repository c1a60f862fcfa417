/*
 * Builds name-keyed lookup maps for each resource kind under Res, each created once by lazy on
 * first read and then reused. The drawable and string maps are filled by collector functions,
 * while the string-array, plural and font maps get no entries.
 */
package com.norreza.app.settings.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@InternalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
        val map = mutableMapOf<String, DrawableResource>()
        // The collector keys entries by bare name, so the key is "info" and not "drawable:info".
        _collectCommonMainDrawable0Resources(map)
        map
    }

@InternalResourceApi
internal val Res.allStringResources: Map<String, StringResource> by lazy {
        val map = mutableMapOf<String, StringResource>()
        _collectCommonMainString0Resources(map)
        map
    }

@InternalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
        val map = mutableMapOf<String, StringArrayResource>()
        // No collector is called, so this map is always empty.
        map
    }

@InternalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
        val map = mutableMapOf<String, PluralStringResource>()
        map
    }

@InternalResourceApi
internal val Res.allFontResources: Map<String, FontResource> by lazy {
        val map = mutableMapOf<String, FontResource>()
        map
    }

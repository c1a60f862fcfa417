/*
 * Builds name-keyed lookup maps for each Compose resource kind as extension properties on Res,
 * each made once on first access and then reused. Only the string map gets entries, by passing the
 * map under construction to _collectCommonMainString0Resources; the drawable, string-array, plural
 * and font maps stay empty.
 */
package com.norreza.app.subscriptionplans.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by
    lazy {
        // The apply block is empty, so this map has no entries.
        mutableMapOf<String, DrawableResource>().apply {

        }
    }

@OptIn(InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource> by
    lazy {
        mutableMapOf<String, StringResource>().apply {
            // The collector receives the mutable map as `this` and adds to it before lazy hands it
            // out; callers see it only through the read-only Map type.
            _collectCommonMainString0Resources(this)
        }
    }

@OptIn(InternalResourceApi::class)
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by
    lazy {
        mutableMapOf<String, StringArrayResource>().apply {

        }
    }

@OptIn(InternalResourceApi::class)
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by
    lazy {
        mutableMapOf<String, PluralStringResource>().apply {

        }
    }

@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource> by
    lazy {
        mutableMapOf<String, FontResource>().apply {

        }
    }

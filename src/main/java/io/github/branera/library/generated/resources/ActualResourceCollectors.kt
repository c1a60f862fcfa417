/*
 * Exposes, as extension properties on Res, one name-keyed map per resource kind, each built on
 * first read by a lazy holder and then reused. Only the string map gets entries: a fresh map is
 * handed to the collector in the common-main strings file. The drawable, string-array, plural and
 * font maps start empty. Every map is typed read-only, so callers cannot add entries through these
 * properties.
 */
package io.github.branera.library.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesLazy: Lazy<Map<String, DrawableResource>> =
    lazy { mutableMapOf() }
public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesLazy.value

/**
 * The opt-in is needed because the collector called here is marked InternalResourceApi. The lambda
 * returns the map only after every key has been put.
 */
@OptIn(InternalResourceApi::class)
private val allStringResourcesLazy: Lazy<Map<String, StringResource>> =
    lazy {
  val map = mutableMapOf<String, StringResource>()
  _collectCommonMainString0Resources(map)
  return@lazy map
}
public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesLazy.value

private val allStringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> =
    lazy { mutableMapOf() }
public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesLazy.value

private val allPluralStringResourcesLazy: Lazy<Map<String, PluralStringResource>> =
    lazy { mutableMapOf() }
public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesLazy.value

private val allFontResourcesLazy: Lazy<Map<String, FontResource>> =
    lazy { mutableMapOf() }
public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesLazy.value

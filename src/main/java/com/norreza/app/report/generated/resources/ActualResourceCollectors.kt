/*
 * Builds lookup maps from resource key to resource object for each Compose resource kind, exposed
 * as internal extension properties on Res. The drawable and string maps are filled on first read
 * by the collector functions declared alongside in this package. The string-array, plural and font
 * maps start empty and nothing here adds to them.
 */
package com.norreza.app.report.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy block runs once, on the first read of the matching property below, and later reads
 * return the same map, so its entries are fixed from then on.
 */
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> =
  lazy {
    mutableMapOf<String, DrawableResource>().apply {
      _collectCommonMainDrawable0Resources(map = this)
    }
  }

private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> =
  lazy {
    mutableMapOf<String, StringResource>().apply {
      _collectCommonMainString0Resources(map = this)
    }
  }

@InternalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesDelegate.value

@InternalResourceApi
internal val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesDelegate.value

/**
 * Unlike the two maps above, these delegate straight to lazy and have no collector call, so each
 * yields an empty map.
 */
@InternalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
  }
@InternalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
  }
@InternalResourceApi
internal val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
  }

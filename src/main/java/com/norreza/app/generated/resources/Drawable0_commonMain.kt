/*
 * Declares the single drawable resource and the collector that registers it under the name
 * compose_multiplatform.
 */
package com.norreza.app.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD =
  "composeResources/com.norreza.app.generated.resources/"

/**
 * An offset and size of -1 mean the whole XML file is the resource, rather than a slice of it.
 */
internal val Res.drawable.compose_multiplatform: DrawableResource by lazy {
      DrawableResource("drawable:compose_multiplatform",
    setOf(
      ResourceItem(setOf(),
      "${MD}drawable/compose-multiplatform.xml", -1, -1),
    )
)
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
}

/*
 * Declares the drawable chevron_right, built lazily from a single file under the module's
 * composeResources directory, and registers it in a caller-supplied map.
 */
package com.norreza.app.report.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/com.norreza.app.report.generated.resources/"
internal val Res.drawable.chevron_right: DrawableResource by lazy {
      DrawableResource(
    id = "drawable:chevron_right",
    items = setOf(
          ResourceItem(setOf(), "${MD}drawable/chevron_right.xml", -1, -1),
        )
      )
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The key is the bare name, without the drawable: prefix used in the id.
  map.put("chevron_right", Res.drawable.chevron_right)
}

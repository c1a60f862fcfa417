/*
 * Declares each drawable as a lazily built DrawableResource on Res.drawable and registers all five
 * under short names. Each resource has an id of the form drawable:name and one ResourceItem with
 * an empty qualifier set, pointing at an XML file under the prefix MD. The collector at the bottom
 * fills the drawable lookup map, so adding a drawable takes both a property and a put call.
 */
@file:OptIn(InternalResourceApi::class)

package com.norreza.app.managedevices.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This path prefix is shared by every item below and matches the prefix Res uses in readBytes and
 * getUri, so item paths resolve against the same root.
 */
private const val MD: String = "composeResources/com.norreza.app.managedevices.generated.resources/"

internal val Res.drawable.chevron_right: DrawableResource by lazy {
      DrawableResource("drawable:chevron_right", setOf(
        ResourceItem(setOf(), "${MD}drawable/chevron_right.xml", -1, -1),
      ))
    }

internal val Res.drawable.delete: DrawableResource by lazy {
      DrawableResource("drawable:delete", setOf(
        ResourceItem(setOf(), "${MD}drawable/delete.xml", -1, -1),
      ))
    }

internal val Res.drawable.gps_fixed: DrawableResource by lazy {
      DrawableResource("drawable:gps_fixed", setOf(
        ResourceItem(setOf(), "${MD}drawable/gps_fixed.xml", -1, -1),
      ))
    }

internal val Res.drawable.local_shipping: DrawableResource by lazy {
      DrawableResource("drawable:local_shipping", setOf(
        ResourceItem(setOf(), "${MD}drawable/local_shipping.xml", -1, -1),
      ))
    }

internal val Res.drawable.two_wheeler: DrawableResource by lazy {
      DrawableResource("drawable:two_wheeler", setOf(
        ResourceItem(setOf(), "${MD}drawable/two_wheeler.xml", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each property here runs its lazy initializer. Keys drop the drawable: prefix used in
  // the ids, so chevron_right is stored under chevron_right while its id is
  // drawable:chevron_right.
  map.put("chevron_right", Res.drawable.chevron_right)
  map.put("delete", Res.drawable.delete)
  map.put("gps_fixed", Res.drawable.gps_fixed)
  map.put("local_shipping", Res.drawable.local_shipping)
  map.put("two_wheeler", Res.drawable.two_wheeler)
}

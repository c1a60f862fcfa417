/*
 * Declares the module's three drawable resources as lazy extensions on Res.drawable and registers
 * them by name into the drawable lookup table built in ActualResourceCollectors.
 */
package com.norreza.app.sms.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the same prefix that Res.readBytes and Res.getUri prepend, so item paths resolve under
 * that directory.
 */
private const val MD: String = "composeResources/com.norreza.app.sms.generated.resources/"

/**
 * The empty qualifier set means this single XML file is the only variant of the drawable.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.navigation: DrawableResource by lazy { DrawableResource(
      id = "drawable:navigation",
      items = setOf(
        ResourceItem(setOf(), "${MD}drawable/navigation.xml", -1, -1),
      )
    ) }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.schedule: DrawableResource by lazy { DrawableResource(
      id = "drawable:schedule",
      items = setOf(
        ResourceItem(setOf(), "${MD}drawable/schedule.xml", -1, -1),
      )
    ) }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.speed: DrawableResource by lazy { DrawableResource(
      id = "drawable:speed",
      items = setOf(
        ResourceItem(setOf(), "${MD}drawable/speed.xml", -1, -1),
      )
    ) }

/**
 * Keys are bare names without the drawable: prefix used in the ids, so "navigation" maps to the
 * resource whose id is drawable:navigation.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("navigation", Res.drawable.navigation)
  map.put("schedule", Res.drawable.schedule)
  map.put("speed", Res.drawable.speed)
}

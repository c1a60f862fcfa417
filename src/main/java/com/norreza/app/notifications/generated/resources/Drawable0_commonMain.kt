/*
 * Declares six drawables as lazily created extension properties on Res.drawable. Each one is a
 * DrawableResource whose id is "drawable:" plus its name, and whose single ResourceItem points at
 * an XML file under the MD prefix, with an empty qualifier set. The collector function at the end
 * puts each drawable into a map supplied by the caller, keyed by its bare name. This is how
 * allDrawableResources gets its content.
 */
package com.norreza.app.notifications.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * This prefix is the same string that Res.readBytes and Res.getUri prepend to the paths they are
 * given.
 */
private const val MD: String = "composeResources/com.norreza.app.notifications.generated.resources/"

/**
 * by lazy builds the DrawableResource on first read and returns that same instance afterwards.
 * With one item and no qualifiers, there is a single variant to pick for any configuration.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.chevron_right : DrawableResource by lazy {
      DrawableResource("drawable:chevron_right", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/chevron_right.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.login : DrawableResource by lazy {
      DrawableResource("drawable:login", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/login.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.navigation : DrawableResource by lazy {
      DrawableResource("drawable:navigation", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/navigation.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.notifications_none : DrawableResource by lazy {
      DrawableResource("drawable:notifications_none", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/notifications_none.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.power_off : DrawableResource by lazy {
      DrawableResource("drawable:power_off", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/power_off.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.wifi_off : DrawableResource by lazy {
      DrawableResource("drawable:wifi_off", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/wifi_off.xml", -1, -1),
      ))
    }

/**
 * Reading each property here forces its lazy initializer, so one call creates all six
 * DrawableResource objects. map.put replaces any earlier entry under the same key.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("chevron_right", Res.drawable.chevron_right)
  map.put("login", Res.drawable.login)
  map.put("navigation", Res.drawable.navigation)
  map.put("notifications_none", Res.drawable.notifications_none)
  map.put("power_off", Res.drawable.power_off)
  map.put("wifi_off", Res.drawable.wifi_off)
}

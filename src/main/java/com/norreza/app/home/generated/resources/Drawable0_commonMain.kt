/*
 * Declares one lazily created DrawableResource per image file in the module's drawable folder,
 * each reached as an extension property on Res.drawable. A collector puts all of them into a
 * caller's map under their bare names. Each resource pairs an id of the form drawable:<name> with
 * a single item whose path is MD, then drawable/<name>, then a file extension. Calling the
 * collector forces each lazy property to be created.
 */
package com.norreza.app.home.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared path prefix for every item below. It repeats the prefix that Res.readBytes and Res.getUri
 * prepend, so the two must change together if the folder moves.
 */
private const val MD: String = "composeResources/com.norreza.app.home.generated.resources/"

/**
 * by lazy builds the object only on its first read. Kotlin's default lazy mode synchronizes that
 * first read, so concurrent callers share one instance.
 */
@OptIn(InternalResourceApi::class)
val Res.drawable.arm: DrawableResource by lazy {
      // The empty set means the item carries no qualifiers, which makes it the only variant. The
      // two -1 values are ResourceItem's offset and size arguments, and every drawable here uses
      // the same values.
      DrawableResource("drawable:arm", setOf(
        ResourceItem(setOf(), "${MD}drawable/arm.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.assignment: DrawableResource by lazy {
      DrawableResource("drawable:assignment", setOf(
        ResourceItem(setOf(), "${MD}drawable/assignment.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.battery_full: DrawableResource by lazy {
      DrawableResource("drawable:battery_full", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_full.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.call: DrawableResource by lazy {
      DrawableResource("drawable:call", setOf(
        ResourceItem(setOf(), "${MD}drawable/call.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.close: DrawableResource by lazy {
      DrawableResource("drawable:close", setOf(
        ResourceItem(setOf(), "${MD}drawable/close.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.devices: DrawableResource by lazy {
      DrawableResource("drawable:devices", setOf(
        ResourceItem(setOf(), "${MD}drawable/devices.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.location_history: DrawableResource by lazy {
      DrawableResource("drawable:location_history", setOf(
        ResourceItem(setOf(), "${MD}drawable/location_history.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.lock: DrawableResource by lazy {
      DrawableResource("drawable:lock", setOf(
        ResourceItem(setOf(), "${MD}drawable/lock.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.lock_open: DrawableResource by lazy {
      DrawableResource("drawable:lock_open", setOf(
        ResourceItem(setOf(), "${MD}drawable/lock_open.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.logo_no_antenna: DrawableResource by lazy {
      // Unlike most entries, this path ends in .png rather than .xml, so the extension must match
      // the file actually shipped. The id and map key still omit the extension.
      DrawableResource("drawable:logo_no_antenna", setOf(
        ResourceItem(setOf(), "${MD}drawable/logo_no_antenna.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.menu: DrawableResource by lazy {
      DrawableResource("drawable:menu", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.mic: DrawableResource by lazy {
      DrawableResource("drawable:mic", setOf(
        ResourceItem(setOf(), "${MD}drawable/mic.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.movement_alert: DrawableResource by lazy {
      DrawableResource("drawable:movement_alert", setOf(
        ResourceItem(setOf(), "${MD}drawable/movement_alert.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.notifications: DrawableResource by lazy {
      DrawableResource("drawable:notifications", setOf(
        ResourceItem(setOf(), "${MD}drawable/notifications.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.pin_drop: DrawableResource by lazy {
      DrawableResource("drawable:pin_drop", setOf(
        ResourceItem(setOf(), "${MD}drawable/pin_drop.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.power_off: DrawableResource by lazy {
      DrawableResource("drawable:power_off", setOf(
        ResourceItem(setOf(), "${MD}drawable/power_off.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.remote: DrawableResource by lazy {
      // This path is also a .png, like logo_no_antenna. A change of file type touches only this
      // path string, not the id or the key.
      DrawableResource("drawable:remote", setOf(
        ResourceItem(setOf(), "${MD}drawable/remote.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.roadmap: DrawableResource by lazy {
      DrawableResource("drawable:roadmap", setOf(
        ResourceItem(setOf(), "${MD}drawable/roadmap.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.route: DrawableResource by lazy {
      DrawableResource("drawable:route", setOf(
        ResourceItem(setOf(), "${MD}drawable/route.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.schedule: DrawableResource by lazy {
      DrawableResource("drawable:schedule", setOf(
        ResourceItem(setOf(), "${MD}drawable/schedule.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.speed: DrawableResource by lazy {
      DrawableResource("drawable:speed", setOf(
        ResourceItem(setOf(), "${MD}drawable/speed.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.star: DrawableResource by lazy {
      DrawableResource("drawable:star", setOf(
        ResourceItem(setOf(), "${MD}drawable/star.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
val Res.drawable.volume_up: DrawableResource by lazy {
      DrawableResource("drawable:volume_up", setOf(
        ResourceItem(setOf(), "${MD}drawable/volume_up.xml", -1, -1),
      ))
    }

/**
 * Callers must opt in to InternalResourceApi, as Res.allDrawableResources does. Keys are bare
 * names without the drawable: prefix, so map["speed"] returns the resource whose id is
 * drawable:speed. put replaces an existing value, so calling this twice on one map still leaves 23
 * entries.
 */
@InternalResourceApi
fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Each right-hand side reads a lazy property, so this line creates the arm resource if nothing
  // has read it yet.
  map.put("arm", Res.drawable.arm)
  map.put("assignment", Res.drawable.assignment)
  map.put("battery_full", Res.drawable.battery_full)
  map.put("call", Res.drawable.call)
  map.put("close", Res.drawable.close)
  map.put("devices", Res.drawable.devices)
  map.put("location_history", Res.drawable.location_history)
  map.put("lock", Res.drawable.lock)
  map.put("lock_open", Res.drawable.lock_open)
  map.put("logo_no_antenna", Res.drawable.logo_no_antenna)
  map.put("menu", Res.drawable.menu)
  map.put("mic", Res.drawable.mic)
  map.put("movement_alert", Res.drawable.movement_alert)
  map.put("notifications", Res.drawable.notifications)
  map.put("pin_drop", Res.drawable.pin_drop)
  map.put("power_off", Res.drawable.power_off)
  map.put("remote", Res.drawable.remote)
  map.put("roadmap", Res.drawable.roadmap)
  map.put("route", Res.drawable.route)
  map.put("schedule", Res.drawable.schedule)
  map.put("speed", Res.drawable.speed)
  map.put("star", Res.drawable.star)
  // A new drawable needs both its property above and a line here. Without this line it is still
  // reachable as Res.drawable.<name> but is absent from the collected map.
  map.put("volume_up", Res.drawable.volume_up)
}

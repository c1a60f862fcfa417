/*
 * Declares each drawable as a lazily created DrawableResource extension property on Res.drawable,
 * then registers all of them by name for lookup. Each resource has an id of the form
 * drawable:<name> and a single ResourceItem that points at an XML file under the MD prefix.
 * Res.readBytes and Res.getUri prepend that same prefix. The collector at the end reads every
 * property, so one call creates all twelve resources.
 */
@file:OptIn(InternalResourceApi::class)

package com.norreza.app.commands.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root of every item path below; for example, bedtime resolves to
 * composeResources/com.norreza.app.commands.generated.resources/drawable/bedtime.xml.
 */
private const val MD: String = "composeResources/com.norreza.app.commands.generated.resources/"

/**
 * Built on first read and cached after that. The drawable: prefix in the id separates it from
 * other resource kinds. The single item has an empty qualifier set and passes -1 for both of its
 * numeric arguments.
 */
internal val Res.drawable.bedtime: DrawableResource by lazy {
  DrawableResource("drawable:bedtime", setOf(
    ResourceItem(setOf(), "${MD}drawable/bedtime.xml", -1, -1),
  ))
}

internal val Res.drawable.data_saver_on: DrawableResource by lazy {
  DrawableResource("drawable:data_saver_on", setOf(
    ResourceItem(setOf(), "${MD}drawable/data_saver_on.xml", -1, -1),
  ))
}

internal val Res.drawable.geofence: DrawableResource by lazy {
  DrawableResource("drawable:geofence", setOf(
    ResourceItem(setOf(), "${MD}drawable/geofence.xml", -1, -1),
  ))
}

internal val Res.drawable.ic_trash_bold: DrawableResource by lazy {
  DrawableResource("drawable:ic_trash_bold", setOf(
    ResourceItem(setOf(), "${MD}drawable/ic_trash_bold.xml", -1, -1),
  ))
}

internal val Res.drawable.key: DrawableResource by lazy {
  DrawableResource("drawable:key", setOf(
    ResourceItem(setOf(), "${MD}drawable/key.xml", -1, -1),
  ))
}

internal val Res.drawable.lock: DrawableResource by lazy {
  DrawableResource("drawable:lock", setOf(
    ResourceItem(setOf(), "${MD}drawable/lock.xml", -1, -1),
  ))
}

internal val Res.drawable.lock_open: DrawableResource by lazy {
  DrawableResource("drawable:lock_open", setOf(
    ResourceItem(setOf(), "${MD}drawable/lock_open.xml", -1, -1),
  ))
}

internal val Res.drawable.mic: DrawableResource by lazy {
  DrawableResource("drawable:mic", setOf(
    ResourceItem(setOf(), "${MD}drawable/mic.xml", -1, -1),
  ))
}

internal val Res.drawable.movement_alert: DrawableResource by lazy {
  DrawableResource("drawable:movement_alert", setOf(
    ResourceItem(setOf(), "${MD}drawable/movement_alert.xml", -1, -1),
  ))
}

internal val Res.drawable.notifications_off: DrawableResource by lazy {
  DrawableResource("drawable:notifications_off", setOf(
    ResourceItem(setOf(), "${MD}drawable/notifications_off.xml", -1, -1),
  ))
}

internal val Res.drawable.terminal_fill: DrawableResource by lazy {
  DrawableResource("drawable:terminal_fill", setOf(
    ResourceItem(setOf(), "${MD}drawable/terminal_fill.xml", -1, -1),
  ))
}

internal val Res.drawable.vibration: DrawableResource by lazy {
  DrawableResource("drawable:vibration", setOf(
    ResourceItem(setOf(), "${MD}drawable/vibration.xml", -1, -1),
  ))
}

/**
 * Fills the caller's map keyed by bare file name rather than by full id, so map["lock"] yields the
 * resource whose id is drawable:lock. put replaces any earlier entry under the same key. The
 * opt-in marker means callers must opt in, as allDrawableResources does.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("bedtime", Res.drawable.bedtime)
  map.put("data_saver_on", Res.drawable.data_saver_on)
  map.put("geofence", Res.drawable.geofence)
  map.put("ic_trash_bold", Res.drawable.ic_trash_bold)
  map.put("key", Res.drawable.key)
  map.put("lock", Res.drawable.lock)
  map.put("lock_open", Res.drawable.lock_open)
  map.put("mic", Res.drawable.mic)
  map.put("movement_alert", Res.drawable.movement_alert)
  map.put("notifications_off", Res.drawable.notifications_off)
  map.put("terminal_fill", Res.drawable.terminal_fill)
  map.put("vibration", Res.drawable.vibration)
}

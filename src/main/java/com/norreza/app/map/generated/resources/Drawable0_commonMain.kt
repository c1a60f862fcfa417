/*
 * Declares one lazily created DrawableResource per vector drawable on Res.drawable, each pointing
 * at an XML file under a shared resource directory. A collector function then gathers them all
 * into a map keyed by bare name.
 */
package com.norreza.app.map.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Every drawable path below is built on this prefix, so it must match the directory the resources
 * are packaged under.
 */
private const val MD: String = "composeResources/com.norreza.app.map.generated.resources/"

/**
 * Each property builds its DrawableResource only on first read. The ID joins the "drawable:" type
 * with the file name, and the single ResourceItem has an empty qualifier set, so one file serves
 * every configuration.
 */
public val Res.drawable.close: DrawableResource by lazy {
      DrawableResource(
  "drawable:close",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/close.xml", -1, -1),
    )
)
    }

/**
 * The same pattern repeats for each drawable, and the ID, path and name must agree. For example,
 * "devices" maps to ID "drawable:devices" and file drawable/devices.xml.
 */
public val Res.drawable.devices: DrawableResource by lazy {
      DrawableResource(
  "drawable:devices",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/devices.xml", -1, -1),
    )
)
    }

public val Res.drawable.error_outline: DrawableResource by lazy {
      DrawableResource(
  "drawable:error_outline",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/error_outline.xml", -1, -1),
    )
)
    }

public val Res.drawable.expand_less: DrawableResource by lazy {
      DrawableResource(
  "drawable:expand_less",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/expand_less.xml", -1, -1),
    )
)
    }

public val Res.drawable.expand_more: DrawableResource by lazy {
      DrawableResource(
  "drawable:expand_more",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/expand_more.xml", -1, -1),
    )
)
    }

public val Res.drawable.history: DrawableResource by lazy {
      DrawableResource(
  "drawable:history",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/history.xml", -1, -1),
    )
)
    }

/**
 * Names with underscores keep them unchanged in the ID and the path, for example "near_me_fill".
 */
public val Res.drawable.near_me_fill: DrawableResource by lazy {
      DrawableResource(
  "drawable:near_me_fill",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/near_me_fill.xml", -1, -1),
    )
)
    }

public val Res.drawable.pause: DrawableResource by lazy {
      DrawableResource(
  "drawable:pause",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/pause.xml", -1, -1),
    )
)
    }

public val Res.drawable.play_arrow: DrawableResource by lazy {
      DrawableResource(
  "drawable:play_arrow",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/play_arrow.xml", -1, -1),
    )
)
    }

public val Res.drawable.schedule: DrawableResource by lazy {
      DrawableResource(
  "drawable:schedule",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/schedule.xml", -1, -1),
    )
)
    }

/**
 * Fills the caller's map with every drawable above, keyed by the name without the "drawable:"
 * prefix. Reading each property here forces its lazy creation.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Putting a name twice would overwrite the earlier entry, so each name appears once.
  map.put("close", Res.drawable.close)
  map.put("devices", Res.drawable.devices)
  map.put("error_outline", Res.drawable.error_outline)
  map.put("expand_less", Res.drawable.expand_less)
  map.put("expand_more", Res.drawable.expand_more)
  map.put("history", Res.drawable.history)
  map.put("near_me_fill", Res.drawable.near_me_fill)
  map.put("pause", Res.drawable.pause)
  map.put("play_arrow", Res.drawable.play_arrow)
  // A new drawable needs both a property above and a line here, or it will be missing from
  // allDrawableResources.
  map.put("schedule", Res.drawable.schedule)
}

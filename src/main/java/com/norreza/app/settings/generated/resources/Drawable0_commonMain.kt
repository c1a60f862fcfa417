/*
 * Declares six drawable resources as lazily built extension properties on Res.drawable, each
 * pointing at one XML file under the module's composeResources path with no qualifiers. The
 * function at the end puts all six into a map supplied by the caller, keyed by bare name. The
 * all-drawables map calls it once on first use, and reading a property there builds its
 * DrawableResource if it has not been built yet.
 */
package com.norreza.app.settings.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This prefix matches the base path Res uses in readBytes and getUri, so calendar_today resolves
 * to composeResources/com.norreza.app.settings.generated.resources/drawable/calendar_today.xml.
 */
private const val MD: String = "composeResources/com.norreza.app.settings.generated.resources/"

/**
 * The id carries a "drawable:" kind prefix. The single ResourceItem has an empty qualifier set, so
 * it serves every configuration, and -1, -1 are passed as its offset and size.
 */
@ExperimentalResourceApi
internal val Res.drawable.calendar_today: DrawableResource by 
      lazy { DrawableResource("drawable:calendar_today", setOf(
        ResourceItem(emptySet(), "${MD}drawable/calendar_today.xml", -1, -1),
      )) }

@ExperimentalResourceApi
internal val Res.drawable.chevron_right: DrawableResource by 
      lazy { DrawableResource("drawable:chevron_right", setOf(
        ResourceItem(emptySet(), "${MD}drawable/chevron_right.xml", -1, -1),
      )) }

@ExperimentalResourceApi
internal val Res.drawable.dark_mode: DrawableResource by 
      lazy { DrawableResource("drawable:dark_mode", setOf(
        ResourceItem(emptySet(), "${MD}drawable/dark_mode.xml", -1, -1),
      )) }

@ExperimentalResourceApi
internal val Res.drawable.gps_fixed: DrawableResource by 
      lazy { DrawableResource("drawable:gps_fixed", setOf(
        ResourceItem(emptySet(), "${MD}drawable/gps_fixed.xml", -1, -1),
      )) }

@ExperimentalResourceApi
internal val Res.drawable.info: DrawableResource by 
      lazy { DrawableResource("drawable:info", setOf(
        ResourceItem(emptySet(), "${MD}drawable/info.xml", -1, -1),
      )) }

@ExperimentalResourceApi
internal val Res.drawable.sim_card: DrawableResource by 
      lazy { DrawableResource("drawable:sim_card", setOf(
        ResourceItem(emptySet(), "${MD}drawable/sim_card.xml", -1, -1),
      )) }

@OptIn(ExperimentalResourceApi::class)
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("calendar_today", Res.drawable.calendar_today)
  map.put("chevron_right", Res.drawable.chevron_right)
  map.put("dark_mode", Res.drawable.dark_mode)
  map.put("gps_fixed", Res.drawable.gps_fixed)
  map.put("info", Res.drawable.info)
  map.put("sim_card", Res.drawable.sim_card)
}

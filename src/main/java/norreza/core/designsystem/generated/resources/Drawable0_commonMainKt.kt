/*
 * Declares one Compose Multiplatform DrawableResource handle per image in the design system
 * module, plus a function that registers them all by name. Each handle is an extension property on
 * Res.drawable. Its value is built by lazy on first read and points at exactly one file under the
 * shared MD prefix. _collectCommonMainDrawable0Resources reads every property, which forces each
 * lazy initializer, and stores the results in a caller-supplied map keyed by bare name. The name
 * appears in four places for each entry: the property, the id after "drawable:", the file name and
 * the map key.
 */
package norreza.core.designsystem.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared prefix for every resource path below. A path is this prefix plus "drawable/" plus the
 * file name, so add resolves to
 * "composeResources/norreza.core.designsystem.generated.resources/drawable/add.xml". Changing
 * it moves every entry at once.
 */
private const val MD: String = "composeResources/norreza.core.designsystem.generated.resources/"

/**
 * Each property below follows the same pattern. Kotlin's lazy runs the initializer once and caches
 * the result, so every later read returns the same DrawableResource instance. The OptIn is needed
 * because the DrawableResource and ResourceItem constructors are marked InternalResourceApi.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.add: DrawableResource by lazy {
      // The id is the "drawable:" type prefix plus the name. The set holds a single ResourceItem
      // with an empty qualifier set, so one default file serves every locale, theme and density.
      DrawableResource("drawable:add", setOf(
        ResourceItem(setOf(), "${MD}drawable/add.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.app_logo_type: DrawableResource by lazy {
      // The two -1 arguments give no byte offset or size within the file, so the resource is the
      // whole file found at the path. With MD expanded, app_logo_type resolves to
      // "composeResources/norreza.core.designsystem.generated.resources/drawable/app_logo_type.xml".
      DrawableResource("drawable:app_logo_type", setOf(
        ResourceItem(setOf(), "${MD}drawable/app_logo_type.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.arrow_right: DrawableResource by lazy {
      DrawableResource("drawable:arrow_right", setOf(
        ResourceItem(setOf(), "${MD}drawable/arrow_right.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.chevron_left: DrawableResource by lazy {
      DrawableResource("drawable:chevron_left", setOf(
        ResourceItem(setOf(), "${MD}drawable/chevron_left.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.directions_car: DrawableResource by lazy {
      DrawableResource("drawable:directions_car", setOf(
        ResourceItem(setOf(), "${MD}drawable/directions_car.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.help: DrawableResource by lazy {
      DrawableResource("drawable:help", setOf(
        ResourceItem(setOf(), "${MD}drawable/help.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.home: DrawableResource by lazy {
      DrawableResource("drawable:home", setOf(
        ResourceItem(setOf(), "${MD}drawable/home.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_copy: DrawableResource by lazy {
      DrawableResource("drawable:ic_copy", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_copy.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_star_empty: DrawableResource by lazy {
      DrawableResource("drawable:ic_star_empty", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_star_empty.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_turn_backward: DrawableResource by lazy {
      DrawableResource("drawable:ic_turn_backward", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_turn_backward.xml", -1, -1),
      ))
    }

/**
 * From here the level entries point at .png files rather than the .xml used above. The extension
 * lives only in the path, so the id and map key stay the same whatever the file format.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.level_bronze: DrawableResource by lazy {
      DrawableResource("drawable:level_bronze", setOf(
        ResourceItem(setOf(), "${MD}drawable/level_bronze.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.level_diamond: DrawableResource by lazy {
      DrawableResource("drawable:level_diamond", setOf(
        ResourceItem(setOf(), "${MD}drawable/level_diamond.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.level_gold: DrawableResource by lazy {
      DrawableResource("drawable:level_gold", setOf(
        ResourceItem(setOf(), "${MD}drawable/level_gold.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.level_silver: DrawableResource by lazy {
      DrawableResource("drawable:level_silver", setOf(
        ResourceItem(setOf(), "${MD}drawable/level_silver.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.location_on: DrawableResource by lazy {
      DrawableResource("drawable:location_on", setOf(
        ResourceItem(setOf(), "${MD}drawable/location_on.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.logo_blue: DrawableResource by lazy {
      DrawableResource("drawable:logo_blue", setOf(
        ResourceItem(setOf(), "${MD}drawable/logo_blue.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.logout: DrawableResource by lazy {
      DrawableResource("drawable:logout", setOf(
        ResourceItem(setOf(), "${MD}drawable/logout.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.map: DrawableResource by lazy {
      DrawableResource("drawable:map", setOf(
        ResourceItem(setOf(), "${MD}drawable/map.xml", -1, -1),
      ))
    }

/**
 * Same pattern with a .webp file. Only the path string carries the format, so switching an image
 * between png, webp and xml means editing this path and nothing else in the entry.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.no_avatar_placeholder: DrawableResource by lazy {
      DrawableResource("drawable:no_avatar_placeholder", setOf(
        ResourceItem(setOf(), "${MD}drawable/no_avatar_placeholder.webp", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.placeholder_background: DrawableResource by lazy {
      DrawableResource("drawable:placeholder_background", setOf(
        ResourceItem(setOf(), "${MD}drawable/placeholder_background.webp", -1, -1),
      ))
    }

/**
 * The name is used as it stands in the property, id, path and map key. Renaming it means changing
 * all four together, or lookups by name will miss.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.placholder_cards: DrawableResource by lazy {
      DrawableResource("drawable:placholder_cards", setOf(
        ResourceItem(setOf(), "${MD}drawable/placholder_cards.webp", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.power_settings_new: DrawableResource by lazy {
      DrawableResource("drawable:power_settings_new", setOf(
        ResourceItem(setOf(), "${MD}drawable/power_settings_new.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.refresh: DrawableResource by lazy {
      DrawableResource("drawable:refresh", setOf(
        ResourceItem(setOf(), "${MD}drawable/refresh.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.satellite_alt: DrawableResource by lazy {
      DrawableResource("drawable:satellite_alt", setOf(
        ResourceItem(setOf(), "${MD}drawable/satellite_alt.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.settings: DrawableResource by lazy {
      DrawableResource("drawable:settings", setOf(
        ResourceItem(setOf(), "${MD}drawable/settings.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.sos: DrawableResource by lazy {
      DrawableResource("drawable:sos", setOf(
        ResourceItem(setOf(), "${MD}drawable/sos.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.speed: DrawableResource by lazy {
      DrawableResource("drawable:speed", setOf(
        ResourceItem(setOf(), "${MD}drawable/speed.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.terminal: DrawableResource by lazy {
      DrawableResource("drawable:terminal", setOf(
        ResourceItem(setOf(), "${MD}drawable/terminal.xml", -1, -1),
      ))
    }

/**
 * New drawables are added in the same shape as this entry, and each also needs a matching put in
 * the collector below.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.warning: DrawableResource by lazy {
      DrawableResource("drawable:warning", setOf(
        ResourceItem(setOf(), "${MD}drawable/warning.xml", -1, -1),
      ))
    }

/**
 * The function is itself marked InternalResourceApi, so any caller must opt in too. It fills a map
 * passed in by the caller rather than returning a new one, so entries can be gathered into a
 * shared map. One call builds every resource declared above.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are the bare names without the "drawable:" prefix. For example, "add" maps to the
  // resource whose id is "drawable:add". Because put replaces any existing value under the same
  // key, a duplicate key written into the same map by another call would keep only the last value
  // stored.
  map.put("add", Res.drawable.add)
  map.put("app_logo_type", Res.drawable.app_logo_type)
  map.put("arrow_right", Res.drawable.arrow_right)
  map.put("chevron_left", Res.drawable.chevron_left)
  map.put("directions_car", Res.drawable.directions_car)
  map.put("help", Res.drawable.help)
  map.put("home", Res.drawable.home)
  map.put("ic_copy", Res.drawable.ic_copy)
  map.put("ic_star_empty", Res.drawable.ic_star_empty)
  map.put("ic_turn_backward", Res.drawable.ic_turn_backward)
  map.put("level_bronze", Res.drawable.level_bronze)
  map.put("level_diamond", Res.drawable.level_diamond)
  map.put("level_gold", Res.drawable.level_gold)
  map.put("level_silver", Res.drawable.level_silver)
  map.put("location_on", Res.drawable.location_on)
  map.put("logo_blue", Res.drawable.logo_blue)
  map.put("logout", Res.drawable.logout)
  map.put("map", Res.drawable.map)
  map.put("no_avatar_placeholder", Res.drawable.no_avatar_placeholder)
  map.put("placeholder_background", Res.drawable.placeholder_background)
  map.put("placholder_cards", Res.drawable.placholder_cards)
  map.put("power_settings_new", Res.drawable.power_settings_new)
  map.put("refresh", Res.drawable.refresh)
  map.put("satellite_alt", Res.drawable.satellite_alt)
  map.put("settings", Res.drawable.settings)
  map.put("sos", Res.drawable.sos)
  map.put("speed", Res.drawable.speed)
  map.put("terminal", Res.drawable.terminal)
  // A drawable declared above but missing from this list still works through its property.
  // However, it cannot be found by name in the collected map.
  map.put("warning", Res.drawable.warning)
}

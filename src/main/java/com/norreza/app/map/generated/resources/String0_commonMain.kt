/*
 * Declares the string resources of the map feature's common code as lazily built handles, and adds
 * one function that registers all of them by key. Each extension property on Res.string builds a
 * StringResource the first time it is read. That resource holds an id of the form "string:<key>",
 * the key itself, and a single ResourceItem. The item carries an empty qualifier set, a path under
 * MD, a byte offset and a byte length. At runtime the resources library reads that slice of the
 * packed values file to get the text, so every offset and length must match that file exactly.
 */
package com.norreza.app.map.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared directory prefix for every ResourceItem path in this file, and all sixty-five entries
 * append the same "values/strings.commonMain.cvr". Changing this constant therefore redirects
 * every lookup at once, while the per-entry offsets stay tied to the contents of that single file.
 */
private const val MD = "composeResources/com.norreza.app.map.generated.resources/"

/**
 * A top-level extension property delegated with `by lazy` has one backing instance for the whole
 * process, whatever Res.string receiver reads it. Kotlin's default lazy mode is synchronized, so
 * concurrent first reads still build only one StringResource.
 */
internal val Res.string.map_cancel: StringResource by lazy {
      // The id "string:map_cancel" and the key "map_cancel" must match the literal used for this
      // entry in the collector below. The empty qualifier set makes this the default variant.
      // Offset 10 with size 26 selects bytes 10 through 35, the shortest range in this file.
      StringResource("string:map_cancel", "map_cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 26),
      ))
    }

/**
 * Offset 37 equals 10 + 26 + 1, so neighbouring entries in the file sit one byte apart. This entry
 * covers bytes 37 through 80, and the next one must start at 37 + 44 + 1 = 82.
 */
internal val Res.string.map_car_marker_title: StringResource by lazy {
      StringResource("string:map_car_marker_title", "map_car_marker_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37, 44),
      ))
    }

/**
 * The range is bytes 82 through 116 (82 + 35 - 1). The one-byte gap again puts the next entry at
 * 118, which is where map_device_position_close begins.
 */
internal val Res.string.map_confirm: StringResource by lazy {
      StringResource("string:map_confirm", "map_confirm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82, 35),
      ))
    }

/**
 * The range is 118 through 162, and 118 + 45 + 1 = 164 is the next offset. If the text of any
 * earlier entry changes length, every later offset has to shift by the same amount.
 */
internal val Res.string.map_device_position_close: StringResource by lazy {
      StringResource("string:map_device_position_close", "map_device_position_close", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118, 45),
      ))
    }

internal val Res.string.map_device_position_coordinates: StringResource by lazy {
      StringResource("string:map_device_position_coordinates", "map_device_position_coordinates", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164, 55),
      ))
    }

/**
 * Size 81 covers bytes 220 through 300. Lengths differ from entry to entry, so each item needs its
 * own size and cannot assume a fixed width.
 */
internal val Res.string.map_device_position_title: StringResource by lazy {
      StringResource("string:map_device_position_title", "map_device_position_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 220, 81),
      ))
    }

internal val Res.string.map_error_title: StringResource by lazy {
      StringResource("string:map_error_title", "map_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 302, 75),
      ))
    }

/**
 * The range is 378 through 441. The following map_event_dismiss starts at 443, which follows the
 * same one-byte spacing.
 */
internal val Res.string.map_event_car_on: StringResource by lazy {
      StringResource("string:map_event_car_on", "map_event_car_on", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 378, 64),
      ))
    }

internal val Res.string.map_event_dismiss: StringResource by lazy {
      StringResource("string:map_event_dismiss", "map_event_dismiss", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 443, 37),
      ))
    }

internal val Res.string.map_event_speed_alarm: StringResource by lazy {
      StringResource("string:map_event_speed_alarm", "map_event_speed_alarm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 481, 57),
      ))
    }

internal val Res.string.map_event_stop: StringResource by lazy {
      StringResource("string:map_event_stop", "map_event_stop", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 539, 34),
      ))
    }

internal val Res.string.map_event_time_label: StringResource by lazy {
      StringResource("string:map_event_time_label", "map_event_time_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 574, 40),
      ))
    }

/**
 * Size 105 is among the larger ranges here, covering bytes 615 through 719. The next entry,
 * map_history_error, starts at 615 + 105 + 1 = 721.
 */
internal val Res.string.map_history_empty: StringResource by lazy {
      StringResource("string:map_history_empty", "map_history_empty", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 615, 105),
      ))
    }

internal val Res.string.map_history_error: StringResource by lazy {
      StringResource("string:map_history_error", "map_history_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 721, 77),
      ))
    }

internal val Res.string.map_history_exit: StringResource by lazy {
      StringResource("string:map_history_exit", "map_history_exit", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 799, 36),
      ))
    }

/**
 * The declarations are ordered alphabetically by key, but the file is not. Here map_history_from
 * sits at 876, after map_history_from_prefix at 836, even though it is declared first. Keep each
 * offset tied to the file position, never to the order of the declarations.
 */
internal val Res.string.map_history_from: StringResource by lazy {
      StringResource("string:map_history_from", "map_history_from", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 876, 60),
      ))
    }

/**
 * Covers bytes 836 through 874. Then 836 + 39 + 1 = 876, which is exactly where map_history_from
 * above begins, so the two entries are adjacent in the file in the reverse of their declared
 * order.
 */
internal val Res.string.map_history_from_prefix: StringResource by lazy {
      StringResource("string:map_history_from_prefix", "map_history_from_prefix", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 836, 39),
      ))
    }

/**
 * Size 125 covers bytes 937 through 1061. The next entry, map_history_loading, starts at 1063.
 */
internal val Res.string.map_history_invalid_range: StringResource by lazy {
      StringResource("string:map_history_invalid_range", "map_history_invalid_range", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 937, 125),
      ))
    }

internal val Res.string.map_history_loading: StringResource by lazy {
      StringResource("string:map_history_loading", "map_history_loading", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1063, 75),
      ))
    }

internal val Res.string.map_history_pause: StringResource by lazy {
      StringResource("string:map_history_pause", "map_history_pause", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1139, 37),
      ))
    }

/**
 * At 1228 this entry lies after map_history_play_speed (1177 + 50 + 1 = 1228), even though it is
 * declared before it. This is the same inversion seen with the from and from_prefix pair.
 */
internal val Res.string.map_history_play: StringResource by lazy {
      StringResource("string:map_history_play", "map_history_play", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1228, 32),
      ))
    }

/**
 * Covers bytes 1177 through 1226. Its start follows map_history_pause, since 1139 + 37 + 1 = 1177.
 */
internal val Res.string.map_history_play_speed: StringResource by lazy {
      StringResource("string:map_history_play_speed", "map_history_play_speed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1177, 50),
      ))
    }

/**
 * The presets are declared in plain string order of their keys: 15m, 1h, 24h, 2h, 30m. Their
 * offsets rise in that same order: 1261, 1312, 1358, 1409, 1455. Each step is the previous size
 * plus one, for example 1261 + 50 + 1 = 1312.
 */
internal val Res.string.map_history_preset_15m: StringResource by lazy {
      StringResource("string:map_history_preset_15m", "map_history_preset_15m", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1261, 50),
      ))
    }

internal val Res.string.map_history_preset_1h: StringResource by lazy {
      StringResource("string:map_history_preset_1h", "map_history_preset_1h", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1312, 45),
      ))
    }

/**
 * String ordering places "24h" before "2h", so this entry at 1358 precedes the 2h entry at 1409
 * (1358 + 50 + 1).
 */
internal val Res.string.map_history_preset_24h: StringResource by lazy {
      StringResource("string:map_history_preset_24h", "map_history_preset_24h", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1358, 50),
      ))
    }

internal val Res.string.map_history_preset_2h: StringResource by lazy {
      StringResource("string:map_history_preset_2h", "map_history_preset_2h", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1409, 45),
      ))
    }

internal val Res.string.map_history_preset_30m: StringResource by lazy {
      StringResource("string:map_history_preset_30m", "map_history_preset_30m", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1455, 50),
      ))
    }

/**
 * Covers bytes 1506 through 1566. It starts right after the 30m preset, since 1455 + 50 + 1 =
 * 1506.
 */
internal val Res.string.map_history_preset_custom: StringResource by lazy {
      StringResource("string:map_history_preset_custom", "map_history_preset_custom", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1506, 61),
      ))
    }

internal val Res.string.map_history_preset_today: StringResource by lazy {
      StringResource("string:map_history_preset_today", "map_history_preset_today", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1568, 48),
      ))
    }

internal val Res.string.map_history_preset_yesterday: StringResource by lazy {
      StringResource("string:map_history_preset_yesterday", "map_history_preset_yesterday", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1617, 52),
      ))
    }

internal val Res.string.map_history_show_stops: StringResource by lazy {
      StringResource("string:map_history_show_stops", "map_history_show_stops", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1670, 66),
      ))
    }

internal val Res.string.map_history_submit: StringResource by lazy {
      StringResource("string:map_history_submit", "map_history_submit", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1737, 54),
      ))
    }

internal val Res.string.map_history_title: StringResource by lazy {
      StringResource("string:map_history_title", "map_history_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1792, 57),
      ))
    }

/**
 * At 1888 this entry follows map_history_to_prefix (1850 + 37 + 1), another case where a key that
 * sorts later occupies an earlier range in the file.
 */
internal val Res.string.map_history_to: StringResource by lazy {
      StringResource("string:map_history_to", "map_history_to", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1888, 58),
      ))
    }

/**
 * Covers bytes 1850 through 1886. It starts just after map_history_title, since 1792 + 57 + 1 =
 * 1850.
 */
internal val Res.string.map_history_to_prefix: StringResource by lazy {
      StringResource("string:map_history_to_prefix", "map_history_to_prefix", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1850, 37),
      ))
    }

internal val Res.string.map_info_panel_collapse: StringResource by lazy {
      StringResource("string:map_info_panel_collapse", "map_info_panel_collapse", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1947, 43),
      ))
    }

internal val Res.string.map_info_panel_expand: StringResource by lazy {
      StringResource("string:map_info_panel_expand", "map_info_panel_expand", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1991, 49),
      ))
    }

/**
 * Covers bytes 2041 through 2110. The next offset, 2112, is map_loading.
 */
internal val Res.string.map_last_update_prefix: StringResource by lazy {
      StringResource("string:map_last_update_prefix", "map_last_update_prefix", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2041, 70),
      ))
    }

internal val Res.string.map_loading: StringResource by lazy {
      StringResource("string:map_loading", "map_loading", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2112, 79),
      ))
    }

/**
 * Size 218 is the largest range in this file, covering bytes 2192 through 2409. It begins at 2112
 * + 79 + 1 = 2192, right after map_loading.
 */
internal val Res.string.map_location_permission_denied_description: StringResource by lazy {
      StringResource("string:map_location_permission_denied_description", "map_location_permission_denied_description", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2192, 218),
      ))
    }

internal val Res.string.map_location_permission_denied_dismiss: StringResource by lazy {
      StringResource("string:map_location_permission_denied_dismiss", "map_location_permission_denied_dismiss", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2411, 58),
      ))
    }

internal val Res.string.map_location_permission_denied_open_settings: StringResource by lazy {
      StringResource("string:map_location_permission_denied_open_settings", "map_location_permission_denied_open_settings", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2470, 92),
      ))
    }

/**
 * Covers bytes 2563 through 2662. The denied entries are declared in the order description,
 * dismiss, open_settings, title, and their offsets follow that same order.
 */
internal val Res.string.map_location_permission_denied_title: StringResource by lazy {
      StringResource("string:map_location_permission_denied_title", "map_location_permission_denied_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2563, 100),
      ))
    }

internal val Res.string.map_location_permission_deny: StringResource by lazy {
      StringResource("string:map_location_permission_deny", "map_location_permission_deny", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2664, 52),
      ))
    }

internal val Res.string.map_location_permission_grant: StringResource by lazy {
      StringResource("string:map_location_permission_grant", "map_location_permission_grant", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2717, 65),
      ))
    }

/**
 * Size 177 covers bytes 2783 through 2959. The next offset, 2961, is
 * map_location_permission_title.
 */
internal val Res.string.map_location_permission_rationale: StringResource by lazy {
      StringResource("string:map_location_permission_rationale", "map_location_permission_rationale", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2783, 177),
      ))
    }

internal val Res.string.map_location_permission_title: StringResource by lazy {
      StringResource("string:map_location_permission_title", "map_location_permission_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2961, 77),
      ))
    }

/**
 * At 3080 this entry lies after map_me_to_car_user_label (3039 + 40 + 1). The declaration order
 * and the file order are inverted once more.
 */
internal val Res.string.map_me_to_car: StringResource by lazy {
      StringResource("string:map_me_to_car", "map_me_to_car", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3080, 65),
      ))
    }

/**
 * Covers bytes 3039 through 3078. It starts right after the permission title, since 2961 + 77 + 1
 * = 3039.
 */
internal val Res.string.map_me_to_car_user_label: StringResource by lazy {
      StringResource("string:map_me_to_car_user_label", "map_me_to_car_user_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3039, 40),
      ))
    }

internal val Res.string.map_my_location_title: StringResource by lazy {
      StringResource("string:map_my_location_title", "map_my_location_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3146, 53),
      ))
    }

/**
 * The three navigation labels are contiguous: 3200, then 3200 + 61 + 1 = 3262, then 3262 + 75 + 1
 * = 3338.
 */
internal val Res.string.map_nav_balad: StringResource by lazy {
      StringResource("string:map_nav_balad", "map_nav_balad", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3200, 61),
      ))
    }

internal val Res.string.map_nav_google_maps: StringResource by lazy {
      StringResource("string:map_nav_google_maps", "map_nav_google_maps", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3262, 75),
      ))
    }

internal val Res.string.map_nav_neshan: StringResource by lazy {
      StringResource("string:map_nav_neshan", "map_nav_neshan", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3338, 62),
      ))
    }

/**
 * Size 182 covers bytes 3401 through 3582. It starts after map_nav_neshan, since 3338 + 62 + 1 =
 * 3401.
 */
internal val Res.string.map_no_device_subtitle: StringResource by lazy {
      StringResource("string:map_no_device_subtitle", "map_no_device_subtitle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3401, 182),
      ))
    }

internal val Res.string.map_no_position: StringResource by lazy {
      StringResource("string:map_no_position", "map_no_position", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3584, 87),
      ))
    }

/**
 * The two provider labels sit back to back: 3672 through 3713, then 3715 through 3754. The
 * following map_retry starts at 3756.
 */
internal val Res.string.map_provider_mapir: StringResource by lazy {
      StringResource("string:map_provider_mapir", "map_provider_mapir", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3672, 42),
      ))
    }

internal val Res.string.map_provider_osm: StringResource by lazy {
      StringResource("string:map_provider_osm", "map_provider_osm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3715, 40),
      ))
    }

internal val Res.string.map_retry: StringResource by lazy {
      StringResource("string:map_retry", "map_retry", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3756, 41),
      ))
    }

/**
 * At 3874 this entry follows map_select_datetime (3798 + 75 + 1 = 3874), even though
 * "map_select_date" sorts first by key.
 */
internal val Res.string.map_select_date: StringResource by lazy {
      StringResource("string:map_select_date", "map_select_date", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3874, 55),
      ))
    }

/**
 * Covers bytes 3798 through 3872. It starts right after map_retry, since 3756 + 41 + 1 = 3798.
 */
internal val Res.string.map_select_datetime: StringResource by lazy {
      StringResource("string:map_select_datetime", "map_select_datetime", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3798, 75),
      ))
    }

internal val Res.string.map_select_provider: StringResource by lazy {
      StringResource("string:map_select_provider", "map_select_provider", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3930, 55),
      ))
    }

internal val Res.string.map_select_time: StringResource by lazy {
      StringResource("string:map_select_time", "map_select_time", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3986, 51),
      ))
    }

/**
 * Covers bytes 4038 through 4066. It follows map_select_time, since 3986 + 51 + 1 = 4038.
 */
internal val Res.string.map_title: StringResource by lazy {
      StringResource("string:map_title", "map_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4038, 29),
      ))
    }

internal val Res.string.map_track_history: StringResource by lazy {
      StringResource("string:map_track_history", "map_track_history", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4068, 57),
      ))
    }

/**
 * This is the highest range referenced, covering bytes 4126 through 4236. Across the whole file no
 * two entries overlap, and each one starts one byte after the end of the entry that precedes it in
 * the file.
 */
internal val Res.string.map_unavailable: StringResource by lazy {
      StringResource("string:map_unavailable", "map_unavailable", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4126, 111),
      ))
    }

/**
 * The opt-in marker means callers must opt in to the resources library's internal API. The
 * function adds one key-to-resource pair per property to the caller's map and returns nothing.
 * Reading each Res.string property here runs its lazy initializer, so after one call all
 * sixty-five instances exist. An empty map ends up with sixty-five entries.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each literal key repeats the second StringResource argument of its property. When a property
  // is renamed or added, update the literal here as well; otherwise lookups by key and the
  // resource's own key will disagree.
  map.put("map_cancel", Res.string.map_cancel)
  map.put("map_car_marker_title", Res.string.map_car_marker_title)
  map.put("map_confirm", Res.string.map_confirm)
  map.put("map_device_position_close", Res.string.map_device_position_close)
  map.put("map_device_position_coordinates", Res.string.map_device_position_coordinates)
  map.put("map_device_position_title", Res.string.map_device_position_title)
  map.put("map_error_title", Res.string.map_error_title)
  map.put("map_event_car_on", Res.string.map_event_car_on)
  map.put("map_event_dismiss", Res.string.map_event_dismiss)
  map.put("map_event_speed_alarm", Res.string.map_event_speed_alarm)
  map.put("map_event_stop", Res.string.map_event_stop)
  map.put("map_event_time_label", Res.string.map_event_time_label)
  map.put("map_history_empty", Res.string.map_history_empty)
  map.put("map_history_error", Res.string.map_history_error)
  map.put("map_history_exit", Res.string.map_history_exit)
  // MutableMap.put replaces any value already stored under the same key. If another collector
  // registers "map_history_from" into the same map, whichever call runs last decides the stored
  // resource.
  map.put("map_history_from", Res.string.map_history_from)
  map.put("map_history_from_prefix", Res.string.map_history_from_prefix)
  map.put("map_history_invalid_range", Res.string.map_history_invalid_range)
  map.put("map_history_loading", Res.string.map_history_loading)
  map.put("map_history_pause", Res.string.map_history_pause)
  map.put("map_history_play", Res.string.map_history_play)
  map.put("map_history_play_speed", Res.string.map_history_play_speed)
  map.put("map_history_preset_15m", Res.string.map_history_preset_15m)
  map.put("map_history_preset_1h", Res.string.map_history_preset_1h)
  map.put("map_history_preset_24h", Res.string.map_history_preset_24h)
  map.put("map_history_preset_2h", Res.string.map_history_preset_2h)
  map.put("map_history_preset_30m", Res.string.map_history_preset_30m)
  map.put("map_history_preset_custom", Res.string.map_history_preset_custom)
  map.put("map_history_preset_today", Res.string.map_history_preset_today)
  map.put("map_history_preset_yesterday", Res.string.map_history_preset_yesterday)
  map.put("map_history_show_stops", Res.string.map_history_show_stops)
  map.put("map_history_submit", Res.string.map_history_submit)
  map.put("map_history_title", Res.string.map_history_title)
  map.put("map_history_to", Res.string.map_history_to)
  map.put("map_history_to_prefix", Res.string.map_history_to_prefix)
  map.put("map_info_panel_collapse", Res.string.map_info_panel_collapse)
  map.put("map_info_panel_expand", Res.string.map_info_panel_expand)
  map.put("map_last_update_prefix", Res.string.map_last_update_prefix)
  map.put("map_loading", Res.string.map_loading)
  map.put("map_location_permission_denied_description", Res.string.map_location_permission_denied_description)
  map.put("map_location_permission_denied_dismiss", Res.string.map_location_permission_denied_dismiss)
  map.put("map_location_permission_denied_open_settings", Res.string.map_location_permission_denied_open_settings)
  map.put("map_location_permission_denied_title", Res.string.map_location_permission_denied_title)
  map.put("map_location_permission_deny", Res.string.map_location_permission_deny)
  map.put("map_location_permission_grant", Res.string.map_location_permission_grant)
  map.put("map_location_permission_rationale", Res.string.map_location_permission_rationale)
  map.put("map_location_permission_title", Res.string.map_location_permission_title)
  map.put("map_me_to_car", Res.string.map_me_to_car)
  map.put("map_me_to_car_user_label", Res.string.map_me_to_car_user_label)
  map.put("map_my_location_title", Res.string.map_my_location_title)
  map.put("map_nav_balad", Res.string.map_nav_balad)
  map.put("map_nav_google_maps", Res.string.map_nav_google_maps)
  map.put("map_nav_neshan", Res.string.map_nav_neshan)
  map.put("map_no_device_subtitle", Res.string.map_no_device_subtitle)
  map.put("map_no_position", Res.string.map_no_position)
  map.put("map_provider_mapir", Res.string.map_provider_mapir)
  map.put("map_provider_osm", Res.string.map_provider_osm)
  map.put("map_retry", Res.string.map_retry)
  map.put("map_select_date", Res.string.map_select_date)
  map.put("map_select_datetime", Res.string.map_select_datetime)
  map.put("map_select_provider", Res.string.map_select_provider)
  map.put("map_select_time", Res.string.map_select_time)
  map.put("map_title", Res.string.map_title)
  map.put("map_track_history", Res.string.map_track_history)
  // This is the last registration, and the map holds nothing from this file beyond these keys. A
  // new property declared above is reachable by key only once a matching put is added here.
  map.put("map_unavailable", Res.string.map_unavailable)
}

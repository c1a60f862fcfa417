/*
 * Declares fifty string resources as lazily built StringResource extension properties on
 * Res.string, and a function that registers them all in a map supplied by the caller. Each
 * property points at one byte range in the same strings.commonMain.cvr file under the MD prefix.
 * Each property names its resource twice: once as an id with a "string:" prefix and once as a bare
 * key. The registration map is keyed by the bare key. No item carries a qualifier, so each
 * resource has exactly one variant, and reading a property the first time builds its
 * StringResource; calling _collectCommonMainString0Resources reads every property, so after it
 * returns all fifty exist.
 */
package com.norreza.app.home.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below. Each item joins it with
 * "values/strings.commonMain.cvr", so all fifty read one file, and editing this constant moves
 * every lookup at once.
 */
private const val MD = "composeResources/com.norreza.app.home.generated.resources/"
/**
 * The lazy block runs once, on the first read of the property, under the default synchronized lazy
 * mode. Later reads return that same StringResource. The id "string:command_alarm_toggle", the key
 * "command_alarm_toggle" and the property name must agree with each other and with the key
 * registered for it in the map below.
 */
internal val Res.string.command_alarm_toggle: StringResource by lazy {
      // A ResourceItem takes a qualifier set, a file path, a byte offset and a byte length. This
      // one reads 56 bytes starting at offset 10, so bytes 10 through 65.
      StringResource("string:command_alarm_toggle", "command_alarm_toggle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 56),
      ))
    }

internal val Res.string.command_engine_control: StringResource by lazy {
      // Offsets chain through the list with exactly one byte between neighbours. The previous item
      // ends at 10 + 56 = 66, and this one starts at 67. Likewise 67 + 70 + 1 = 138 gives the
      // start of command_listen_car_audio, and the same rule holds for every pair down to the last
      // entry.
      StringResource("string:command_engine_control", "command_engine_control", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67, 70),
      ))
    }

internal val Res.string.command_listen_car_audio: StringResource by lazy {
      // The empty qualifier set means this item is not tied to a language, region or other
      // qualifier. It is the only variant of this resource, and it is picked whatever the
      // environment asks for.
      StringResource("string:command_listen_car_audio", "command_listen_car_audio", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138, 88),
      ))
    }

internal val Res.string.command_loading: StringResource by lazy {
      // The items appear in alphabetical order of their keys, and the offsets rise in that same
      // order. This one starts at 227 = 138 + 88 + 1, right after command_listen_car_audio.
      StringResource("string:command_loading", "command_loading", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 227, 55),
      ))
    }

internal val Res.string.command_movement_alert: StringResource by lazy {
      StringResource("string:command_movement_alert", "command_movement_alert", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 283, 58),
      ))
    }

internal val Res.string.command_speed_alert: StringResource by lazy {
      StringResource("string:command_speed_alert", "command_speed_alert", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 342, 55),
      ))
    }

internal val Res.string.drawer_add_device: StringResource by lazy {
      StringResource("string:drawer_add_device", "drawer_add_device", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 398, 69),
      ))
    }

internal val Res.string.drawer_add_first_device: StringResource by lazy {
      StringResource("string:drawer_add_first_device", "drawer_add_first_device", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 468, 99),
      ))
    }

internal val Res.string.drawer_error_devices: StringResource by lazy {
      StringResource("string:drawer_error_devices", "drawer_error_devices", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 568, 88),
      ))
    }

internal val Res.string.drawer_my_devices: StringResource by lazy {
      StringResource("string:drawer_my_devices", "drawer_my_devices", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 657, 61),
      ))
    }

internal val Res.string.drawer_no_devices: StringResource by lazy {
      StringResource("string:drawer_no_devices", "drawer_no_devices", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 719, 85),
      ))
    }

internal val Res.string.engine_off: StringResource by lazy {
      // engine_off sorts before engine_on, so it comes first in the file. It covers bytes 805 to
      // 838, and engine_on starts at 805 + 34 + 1 = 840.
      StringResource("string:engine_off", "engine_off", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 805, 34),
      ))
    }

internal val Res.string.engine_on: StringResource by lazy {
      StringResource("string:engine_on", "engine_on", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 840, 29),
      ))
    }

internal val Res.string.home_commands_title: StringResource by lazy {
      StringResource("string:home_commands_title", "home_commands_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 870, 47),
      ))
    }

internal val Res.string.home_device_not_initialized_button: StringResource by lazy {
      StringResource("string:home_device_not_initialized_button", "home_device_not_initialized_button", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 918, 82),
      ))
    }

internal val Res.string.home_device_not_initialized_subtitle: StringResource by lazy {
      // At 220 bytes, this is the longest item. A change to the length of any entry in the .cvr
      // file shifts every later offset. For example, if this entry grew by 10 bytes,
      // home_device_not_initialized_title would have to start at 1232 instead of 1222, and each
      // offset after it would move by the same 10 bytes.
      StringResource("string:home_device_not_initialized_subtitle", "home_device_not_initialized_subtitle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1001, 220),
      ))
    }

internal val Res.string.home_device_not_initialized_title: StringResource by lazy {
      StringResource("string:home_device_not_initialized_title", "home_device_not_initialized_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1222, 93),
      ))
    }

internal val Res.string.home_error_detail: StringResource by lazy {
      StringResource("string:home_error_detail", "home_error_detail", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1316, 125),
      ))
    }

internal val Res.string.home_error_message: StringResource by lazy {
      StringResource("string:home_error_message", "home_error_message", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1442, 70),
      ))
    }

internal val Res.string.home_location_placeholder: StringResource by lazy {
      StringResource("string:home_location_placeholder", "home_location_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1513, 65),
      ))
    }

internal val Res.string.home_no_device_subtitle: StringResource by lazy {
      StringResource("string:home_no_device_subtitle", "home_no_device_subtitle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1579, 123),
      ))
    }

internal val Res.string.home_remote_commands_header: StringResource by lazy {
      StringResource("string:home_remote_commands_header", "home_remote_commands_header", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1703, 79),
      ))
    }

internal val Res.string.home_retry: StringResource by lazy {
      StringResource("string:home_retry", "home_retry", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1783, 42),
      ))
    }

internal val Res.string.home_showcase_arm_body: StringResource by lazy {
      // home_showcase_arm_body starts at 1826 = 1783 + 42 + 1, just after home_retry. Its 158
      // bytes end at byte 1983.
      StringResource("string:home_showcase_arm_body", "home_showcase_arm_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1826, 158),
      ))
    }

internal val Res.string.home_showcase_arm_title: StringResource by lazy {
      StringResource("string:home_showcase_arm_title", "home_showcase_arm_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1985, 43),
      ))
    }

internal val Res.string.home_showcase_done: StringResource by lazy {
      StringResource("string:home_showcase_done", "home_showcase_done", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2029, 42),
      ))
    }

internal val Res.string.home_showcase_map_body: StringResource by lazy {
      StringResource("string:home_showcase_map_body", "home_showcase_map_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2072, 130),
      ))
    }

internal val Res.string.home_showcase_map_title: StringResource by lazy {
      StringResource("string:home_showcase_map_title", "home_showcase_map_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2203, 43),
      ))
    }

internal val Res.string.home_showcase_mic_body: StringResource by lazy {
      // home_showcase_mic_body spans 226 bytes, from 2247 to 2472. The next item,
      // home_showcase_mic_title, starts at 2474.
      StringResource("string:home_showcase_mic_body", "home_showcase_mic_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2247, 226),
      ))
    }

internal val Res.string.home_showcase_mic_title: StringResource by lazy {
      StringResource("string:home_showcase_mic_title", "home_showcase_mic_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2474, 75),
      ))
    }

internal val Res.string.home_showcase_movement_body: StringResource by lazy {
      StringResource("string:home_showcase_movement_body", "home_showcase_movement_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2550, 167),
      ))
    }

internal val Res.string.home_showcase_movement_title: StringResource by lazy {
      StringResource("string:home_showcase_movement_title", "home_showcase_movement_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2718, 64),
      ))
    }

internal val Res.string.home_showcase_next: StringResource by lazy {
      StringResource("string:home_showcase_next", "home_showcase_next", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2783, 38),
      ))
    }

internal val Res.string.home_showcase_step: StringResource by lazy {
      // home_showcase_next and home_showcase_step are both 38 bytes long. Their offsets still
      // differ by 39 (2783 and 2822), because of the one-byte gap after each entry.
      StringResource("string:home_showcase_step", "home_showcase_step", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2822, 38),
      ))
    }

internal val Res.string.home_title: StringResource by lazy {
      StringResource("string:home_title", "home_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2861, 46),
      ))
    }

internal val Res.string.last_update_days_ago: StringResource by lazy {
      StringResource("string:last_update_days_ago", "last_update_days_ago", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2908, 52),
      ))
    }

internal val Res.string.last_update_hours_ago: StringResource by lazy {
      StringResource("string:last_update_hours_ago", "last_update_hours_ago", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2961, 57),
      ))
    }

internal val Res.string.last_update_just_now: StringResource by lazy {
      StringResource("string:last_update_just_now", "last_update_just_now", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3019, 52),
      ))
    }

internal val Res.string.last_update_minutes_ago: StringResource by lazy {
      StringResource("string:last_update_minutes_ago", "last_update_minutes_ago", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3072, 63),
      ))
    }

internal val Res.string.last_update_unknown: StringResource by lazy {
      // last_update_unknown covers bytes 3136 to 3178. The next key, nav_commands, begins at 3180.
      StringResource("string:last_update_unknown", "last_update_unknown", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3136, 43),
      ))
    }

internal val Res.string.nav_commands: StringResource by lazy {
      StringResource("string:nav_commands", "nav_commands", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3180, 40),
      ))
    }

internal val Res.string.nav_home: StringResource by lazy {
      StringResource("string:nav_home", "nav_home", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3221, 28),
      ))
    }

internal val Res.string.nav_map: StringResource by lazy {
      StringResource("string:nav_map", "nav_map", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3250, 43),
      ))
    }

internal val Res.string.nav_settings: StringResource by lazy {
      StringResource("string:nav_settings", "nav_settings", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3294, 40),
      ))
    }

internal val Res.string.nav_tutorial: StringResource by lazy {
      StringResource("string:nav_tutorial", "nav_tutorial", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3335, 36),
      ))
    }

internal val Res.string.remote_button_label_arm: StringResource by lazy {
      StringResource("string:remote_button_label_arm", "remote_button_label_arm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3372, 43),
      ))
    }

internal val Res.string.remote_button_label_mic: StringResource by lazy {
      StringResource("string:remote_button_label_mic", "remote_button_label_mic", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3416, 43),
      ))
    }

internal val Res.string.remote_logo_content_description: StringResource by lazy {
      // Like every property here, this one builds only its StringResource descriptor. The property
      // itself never opens the .cvr file; the offset and length are just stored for a later read.
      StringResource("string:remote_logo_content_description", "remote_logo_content_description", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3460, 87),
      ))
    }

internal val Res.string.status_offline: StringResource by lazy {
      StringResource("string:status_offline", "status_offline", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3548, 38),
      ))
    }

internal val Res.string.status_online: StringResource by lazy {
      // This is the final item, covering bytes 3587 through 3623. No ResourceItem in the list
      // reads past byte 3623 of the file.
      StringResource("string:status_online", "status_online", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3587, 37),
      ))
    }

/**
 * The annotation marks the function as internal resource API, so any caller has to opt in to
 * InternalResourceApi to call it.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each right-hand side reads a lazy property, which forces its block to run if nothing has read
  // it yet. So after this function returns, all fifty StringResources have been constructed. The
  // puts go in the same alphabetical order as the properties.
  map.put("command_alarm_toggle", Res.string.command_alarm_toggle)
  map.put("command_engine_control", Res.string.command_engine_control)
  map.put("command_listen_car_audio", Res.string.command_listen_car_audio)
  map.put("command_loading", Res.string.command_loading)
  map.put("command_movement_alert", Res.string.command_movement_alert)
  map.put("command_speed_alert", Res.string.command_speed_alert)
  map.put("drawer_add_device", Res.string.drawer_add_device)
  map.put("drawer_add_first_device", Res.string.drawer_add_first_device)
  map.put("drawer_error_devices", Res.string.drawer_error_devices)
  map.put("drawer_my_devices", Res.string.drawer_my_devices)
  map.put("drawer_no_devices", Res.string.drawer_no_devices)
  // Each string key is written separately from the property name and from the key inside the
  // StringResource. A rename has to change all three together. Otherwise the map would register
  // the resource under a name that differs from its own key.
  map.put("engine_off", Res.string.engine_off)
  map.put("engine_on", Res.string.engine_on)
  map.put("home_commands_title", Res.string.home_commands_title)
  map.put("home_device_not_initialized_button", Res.string.home_device_not_initialized_button)
  map.put("home_device_not_initialized_subtitle", Res.string.home_device_not_initialized_subtitle)
  map.put("home_device_not_initialized_title", Res.string.home_device_not_initialized_title)
  map.put("home_error_detail", Res.string.home_error_detail)
  map.put("home_error_message", Res.string.home_error_message)
  map.put("home_location_placeholder", Res.string.home_location_placeholder)
  map.put("home_no_device_subtitle", Res.string.home_no_device_subtitle)
  map.put("home_remote_commands_header", Res.string.home_remote_commands_header)
  map.put("home_retry", Res.string.home_retry)
  map.put("home_showcase_arm_body", Res.string.home_showcase_arm_body)
  // map.put replaces any value already stored under the same key. Calling this function again, or
  // with a map that already holds one of these keys, leaves one entry per key, and the last call
  // wins.
  map.put("home_showcase_arm_title", Res.string.home_showcase_arm_title)
  map.put("home_showcase_done", Res.string.home_showcase_done)
  map.put("home_showcase_map_body", Res.string.home_showcase_map_body)
  map.put("home_showcase_map_title", Res.string.home_showcase_map_title)
  map.put("home_showcase_mic_body", Res.string.home_showcase_mic_body)
  map.put("home_showcase_mic_title", Res.string.home_showcase_mic_title)
  map.put("home_showcase_movement_body", Res.string.home_showcase_movement_body)
  map.put("home_showcase_movement_title", Res.string.home_showcase_movement_title)
  map.put("home_showcase_next", Res.string.home_showcase_next)
  map.put("home_showcase_step", Res.string.home_showcase_step)
  map.put("home_title", Res.string.home_title)
  map.put("last_update_days_ago", Res.string.last_update_days_ago)
  map.put("last_update_hours_ago", Res.string.last_update_hours_ago)
  map.put("last_update_just_now", Res.string.last_update_just_now)
  map.put("last_update_minutes_ago", Res.string.last_update_minutes_ago)
  map.put("last_update_unknown", Res.string.last_update_unknown)
  map.put("nav_commands", Res.string.nav_commands)
  map.put("nav_home", Res.string.nav_home)
  map.put("nav_map", Res.string.nav_map)
  map.put("nav_settings", Res.string.nav_settings)
  map.put("nav_tutorial", Res.string.nav_tutorial)
  map.put("remote_button_label_arm", Res.string.remote_button_label_arm)
  map.put("remote_button_label_mic", Res.string.remote_button_label_mic)
  map.put("remote_logo_content_description", Res.string.remote_logo_content_description)
  map.put("status_offline", Res.string.status_offline)
  // The fifty keys are all distinct, so this function adds at most fifty entries. The map type the
  // caller passes in decides the iteration order; the order of the puts does not.
  map.put("status_online", Res.string.status_online)
}

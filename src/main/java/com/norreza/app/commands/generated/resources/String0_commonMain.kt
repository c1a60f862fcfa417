/*
 * Exposes string resources as lazily built StringResource extension properties on Res.string, each
 * pointing at a byte range inside one shared strings.commonMain.cvr file. It also offers a
 * function that registers all of them in a caller-supplied map by key. Each property pairs an id
 * of the form "string:<key>" and the key itself with a single ResourceItem. That item holds an
 * empty qualifier set, the MD-prefixed file path, a byte offset and a byte length, and the Compose
 * resources runtime reads that slice of the file when the string is resolved. No property is built
 * until it is first read, and the collector function reads every property, so calling it
 * initialises them all. In the file, the 60 byte ranges lie end to end with exactly one byte
 * between neighbours, so changing the length of one value shifts the offset of every entry stored
 * after it.
 */
package com.norreza.app.commands.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix shared by every ResourceItem below; each item appends
 * "values/strings.commonMain.cvr" to it, so all 60 entries read from one file and moving that
 * directory is a change made once here.
 */
private const val MD: String = "composeResources/com.norreza.app.commands.generated.resources/"

@OptIn(InternalResourceApi::class)
internal val Res.string.acc_alert_disable_message: StringResource by lazy {
      // The lazy delegate builds this object on first read and returns the same instance
      // afterwards. Its default mode synchronises that first initialisation, so concurrent first
      // reads still share one instance.
      StringResource(
  id = "string:acc_alert_disable_message", 
        key = "acc_alert_disable_message",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 129),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.acc_alert_disable_title: StringResource by lazy {
      // Offset 140 is 10 + 129 + 1: the end of the previous range plus one separator byte. The
      // same step holds for every neighbouring pair in the file, and with length 51 this range
      // ends at byte 190.
      StringResource(
  id = "string:acc_alert_disable_title", 
        key = "acc_alert_disable_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140, 51),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.authorize_admin_delete_message: StringResource by lazy {
      // Starts at 192 (140 + 51 + 1) and runs 174 bytes to byte 365, so the next entry begins at
      // 367.
      StringResource(
  id = "string:authorize_admin_delete_message", 
        key = "authorize_admin_delete_message",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 192, 174),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.authorize_admin_delete_title: StringResource by lazy {
      StringResource(
  id = "string:authorize_admin_delete_title", 
        key = "authorize_admin_delete_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 367, 72),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.authorize_admin_dialog_hint: StringResource by lazy {
      // Length 343 is the largest range in this file, covering bytes 440 to 782. It pushes the
      // next entry to 784.
      StringResource(
  id = "string:authorize_admin_dialog_hint", 
        key = "authorize_admin_dialog_hint",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 440, 343),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.authorize_admin_dialog_title: StringResource by lazy {
      // 784 + 72 + 1 = 857, which is where authorize_admin_invalid_phone starts.
      StringResource(
  id = "string:authorize_admin_dialog_title", 
        key = "authorize_admin_dialog_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 784, 72),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.authorize_admin_invalid_phone: StringResource by lazy {
      StringResource(
  id = "string:authorize_admin_invalid_phone", 
        key = "authorize_admin_invalid_phone",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 857, 117),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.authorize_admin_phone_label: StringResource by lazy {
      // Range 975 to 1061; the next property, command_active_badge, starts at 1063 (975 + 87 + 1).
      StringResource(
  id = "string:authorize_admin_phone_label", 
        key = "authorize_admin_phone_label",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 975, 87),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.command_active_badge: StringResource by lazy {
      // Offset 1063 with length 40. The badge pair continues at 1104 for the inactive text and
      // 1155 for command_stop.
      StringResource(
  id = "string:command_active_badge", 
        key = "command_active_badge",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1063, 40),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.command_inactive_badge: StringResource by lazy {
      StringResource(
  id = "string:command_inactive_badge", 
        key = "command_inactive_badge",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1104, 50),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.command_stop: StringResource by lazy {
      StringResource(
  id = "string:command_stop", 
        key = "command_stop",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1155, 60),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.commands_cancel: StringResource by lazy {
      // Length 39 is the shortest range in the file. Because offsets are absolute, a longer value
      // here would move every entry from commands_confirm (1256) onward.
      StringResource(
  id = "string:commands_cancel", 
        key = "commands_cancel",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1216, 39),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.commands_confirm: StringResource by lazy {
      StringResource(
  id = "string:commands_confirm", 
        key = "commands_confirm",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1256, 40),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.commands_disable: StringResource by lazy {
      StringResource(
  id = "string:commands_disable", 
        key = "commands_disable",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1297, 44),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.commands_executing: StringResource by lazy {
      // Range 1342 to 1415, followed by commands_load_error at 1417.
      StringResource(
  id = "string:commands_executing", 
        key = "commands_executing",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1342, 74),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.commands_load_error: StringResource by lazy {
      StringResource(
  id = "string:commands_load_error", 
        key = "commands_load_error",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1417, 87),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.commands_no_device_body: StringResource by lazy {
      // A 167-byte range from 1505 to 1671. Only the entries at 192, 440, 2023 and 3237 reach 147
      // bytes or more besides this one.
      StringResource(
  id = "string:commands_no_device_body", 
        key = "commands_no_device_body",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1505, 167),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.commands_title: StringResource by lazy {
      StringResource(
  id = "string:commands_title", 
        key = "commands_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1673, 42),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.error_command_failed: StringResource by lazy {
      StringResource(
  id = "string:error_command_failed", 
        key = "error_command_failed",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1716, 84),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.error_geofence_invalid_radius: StringResource by lazy {
      // Offset 1801 is 1716 + 84 + 1, after error_command_failed. The two geofence error texts sit
      // next to each other in the file, with the location one starting at 1899.
      StringResource(
  id = "string:error_geofence_invalid_radius", 
        key = "error_geofence_invalid_radius",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1801, 97),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.error_geofence_location_unavailable: StringResource by lazy {
      StringResource(
  id = "string:error_geofence_location_unavailable", 
        key = "error_geofence_location_unavailable",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1899, 123),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.geofence_radius_dialog_hint: StringResource by lazy {
      // 183 bytes from 2023 to 2205; the dialog title that follows starts at 2207.
      StringResource(
  id = "string:geofence_radius_dialog_hint", 
        key = "geofence_radius_dialog_hint",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2023, 183),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.geofence_radius_dialog_title: StringResource by lazy {
      StringResource(
  id = "string:geofence_radius_dialog_title", 
        key = "geofence_radius_dialog_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2207, 100),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.geofence_radius_km_label: StringResource by lazy {
      StringResource(
  id = "string:geofence_radius_km_label", 
        key = "geofence_radius_km_label",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2308, 68),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.movement_alarm_dialog_title: StringResource by lazy {
      // The movement alarm title and value are adjacent: 2377 + 75 + 1 = 2453 for
      // movement_alarm_value.
      StringResource(
  id = "string:movement_alarm_dialog_title", 
        key = "movement_alarm_dialog_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2377, 75),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.movement_alarm_value: StringResource by lazy {
      StringResource(
  id = "string:movement_alarm_value", 
        key = "movement_alarm_value",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2453, 44),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.sensor_sensitivity_dialog_title: StringResource by lazy {
      StringResource(
  id = "string:sensor_sensitivity_dialog_title", 
        key = "sensor_sensitivity_dialog_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2498, 99),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.sensor_sensitivity_high: StringResource by lazy {
      // The three sensitivity levels are stored high, low, medium at 2598, 2650 and 2693. That is
      // their alphabetical order here, and each step is the previous length plus one (2598 + 51 +
      // 1 = 2650).
      StringResource(
  id = "string:sensor_sensitivity_high", 
        key = "sensor_sensitivity_high",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2598, 51),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.sensor_sensitivity_low: StringResource by lazy {
      StringResource(
  id = "string:sensor_sensitivity_low", 
        key = "sensor_sensitivity_low",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2650, 42),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.sensor_sensitivity_medium: StringResource by lazy {
      StringResource(
  id = "string:sensor_sensitivity_medium", 
        key = "sensor_sensitivity_medium",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2693, 53),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.smart_angle_dialog_title: StringResource by lazy {
      // The smart angle title at 2747 (88 bytes) is followed directly by its value at 2836 (2747 +
      // 88 + 1).
      StringResource(
  id = "string:smart_angle_dialog_title", 
        key = "smart_angle_dialog_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2747, 88),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.smart_angle_value: StringResource by lazy {
      StringResource(
  id = "string:smart_angle_value", 
        key = "smart_angle_value",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2836, 45),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.speed_alarm_dialog_title: StringResource by lazy {
      StringResource(
  id = "string:speed_alarm_dialog_title", 
        key = "speed_alarm_dialog_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2882, 92),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.speed_alarm_value: StringResource by lazy {
      // Range 2975 to 3043. The stop confirmation texts then start at 3045, so speed_alarm_value
      // is the last non-"success" entry before them.
      StringResource(
  id = "string:speed_alarm_value", 
        key = "speed_alarm_value",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2975, 69),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.stop_confirm_message: StringResource by lazy {
      StringResource(
  id = "string:stop_confirm_message", 
        key = "stop_confirm_message",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3045, 124),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.stop_confirm_title: StringResource by lazy {
      StringResource(
  id = "string:stop_confirm_title", 
        key = "stop_confirm_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3170, 66),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.stop_deactivate_confirm_message: StringResource by lazy {
      // 147 bytes from 3237 to 3383. The matching title follows at 3385.
      StringResource(
  id = "string:stop_deactivate_confirm_message", 
        key = "stop_deactivate_confirm_message",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3237, 147),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.stop_deactivate_confirm_title: StringResource by lazy {
      StringResource(
  id = "string:stop_deactivate_confirm_title", 
        key = "stop_deactivate_confirm_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3385, 89),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_acc_disabled: StringResource by lazy {
      // The success_ entries start at 3475, right after stop_deactivate_confirm_title (3385 + 89 +
      // 1).
      StringResource(
  id = "string:success_acc_disabled", 
        key = "success_acc_disabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3475, 76),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_acc_enabled: StringResource by lazy {
      StringResource(
  id = "string:success_acc_enabled", 
        key = "success_acc_enabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3552, 67),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_arm_disabled: StringResource by lazy {
      StringResource(
  id = "string:success_arm_disabled", 
        key = "success_arm_disabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3620, 80),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_arm_enabled: StringResource by lazy {
      StringResource(
  id = "string:success_arm_enabled", 
        key = "success_arm_enabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3701, 59),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_authorize_admin: StringResource by lazy {
      // Offset 3845 comes after success_authorize_admin_removed (3761 + 83 + 1), so the file
      // stores these two in the reverse of their order here. Recompute offsets from file order,
      // not from the order of the properties.
      StringResource(
  id = "string:success_authorize_admin", 
        key = "success_authorize_admin",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3845, 75),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_authorize_admin_removed: StringResource by lazy {
      // Starts right after success_arm_enabled (3701 + 59 + 1 = 3761) and ends at 3843. This is
      // why success_authorize_admin, declared above, has the larger offset.
      StringResource(
  id = "string:success_authorize_admin_removed", 
        key = "success_authorize_admin_removed",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3761, 83),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_command_disabled: StringResource by lazy {
      StringResource(
  id = "string:success_command_disabled", 
        key = "success_command_disabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3921, 72),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_command_enabled: StringResource by lazy {
      // Range 3994 to 4080. success_geofence_disabled follows it in the file at 4082, ahead of
      // success_geofence.
      StringResource(
  id = "string:success_command_enabled", 
        key = "success_command_enabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3994, 87),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_geofence: StringResource by lazy {
      // Offset 4192 is 4082 + 109 + 1: the disabled text declared below comes first in the file.
      // With length 92 this range ends at 4283, and success_movement_disabled starts at 4285.
      StringResource(
  id = "string:success_geofence", 
        key = "success_geofence",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4192, 92),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_geofence_disabled: StringResource by lazy {
      // Another pair whose file order is the reverse of the property order: this range (4082 to
      // 4190) precedes success_geofence.
      StringResource(
  id = "string:success_geofence_disabled", 
        key = "success_geofence_disabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4082, 109),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_movement_disabled: StringResource by lazy {
      StringResource(
  id = "string:success_movement_disabled", 
        key = "success_movement_disabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4285, 85),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_movement_enabled: StringResource by lazy {
      StringResource(
  id = "string:success_movement_enabled", 
        key = "success_movement_enabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4371, 76),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_request_location: StringResource by lazy {
      StringResource(
  id = "string:success_request_location", 
        key = "success_request_location",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4448, 84),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_sensor_disabled: StringResource by lazy {
      StringResource(
  id = "string:success_sensor_disabled", 
        key = "success_sensor_disabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4533, 103),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_sensor_sensitivity: StringResource by lazy {
      // 122 bytes from 4637 to 4758; success_smart_angle continues at 4760.
      StringResource(
  id = "string:success_sensor_sensitivity", 
        key = "success_sensor_sensitivity",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4637, 122),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_smart_angle: StringResource by lazy {
      StringResource(
  id = "string:success_smart_angle", 
        key = "success_smart_angle",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4760, 91),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_speed_disabled: StringResource by lazy {
      StringResource(
  id = "string:success_speed_disabled", 
        key = "success_speed_disabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4852, 102),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_speed_enabled: StringResource by lazy {
      // Range 4955 to 5047. In the file the next entry is success_stop_deactivate at 5049, not
      // success_stop.
      StringResource(
  id = "string:success_speed_enabled", 
        key = "success_speed_enabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4955, 93),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_stop: StringResource by lazy {
      // Offset 5177 is 5049 + 127 + 1, so the deactivate text declared below precedes this one in
      // the file. This range ends at 5272, and success_track_mode_disabled starts at 5274.
      StringResource(
  id = "string:success_stop", 
        key = "success_stop",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5177, 96),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_stop_deactivate: StringResource by lazy {
      StringResource(
  id = "string:success_stop_deactivate", 
        key = "success_stop_deactivate",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5049, 127),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_track_mode_disabled: StringResource by lazy {
      // 5274 + 83 + 1 = 5358, the start of the enabled variant.
      StringResource(
  id = "string:success_track_mode_disabled", 
        key = "success_track_mode_disabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5274, 83),
    ),
)
}

@OptIn(InternalResourceApi::class)
internal val Res.string.success_track_mode_enabled: StringResource by lazy {
      // Last range in the file: 5358 + 78 covers bytes up to 5435, the highest byte any entry here
      // reads.
      StringResource(
  id = "string:success_track_mode_enabled", 
        key = "success_track_mode_enabled",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5358, 78),
    ),
)
}

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // The string literal repeats the property's key field. put replaces any value the map already
  // holds under the same key, so a key registered earlier elsewhere is overwritten here.
  map.put("acc_alert_disable_message", Res.string.acc_alert_disable_message)
  map.put("acc_alert_disable_title", Res.string.acc_alert_disable_title)
  map.put("authorize_admin_delete_message", Res.string.authorize_admin_delete_message)
  map.put("authorize_admin_delete_title", Res.string.authorize_admin_delete_title)
  map.put("authorize_admin_dialog_hint", Res.string.authorize_admin_dialog_hint)
  map.put("authorize_admin_dialog_title", Res.string.authorize_admin_dialog_title)
  map.put("authorize_admin_invalid_phone", Res.string.authorize_admin_invalid_phone)
  map.put("authorize_admin_phone_label", Res.string.authorize_admin_phone_label)
  // Keys go in alphabetical order, so command_stop comes before commands_cancel because '_' sorts
  // below 's'. Order only affects iteration over insertion-ordered maps such as LinkedHashMap.
  map.put("command_active_badge", Res.string.command_active_badge)
  map.put("command_inactive_badge", Res.string.command_inactive_badge)
  map.put("command_stop", Res.string.command_stop)
  map.put("commands_cancel", Res.string.commands_cancel)
  map.put("commands_confirm", Res.string.commands_confirm)
  map.put("commands_disable", Res.string.commands_disable)
  map.put("commands_executing", Res.string.commands_executing)
  map.put("commands_load_error", Res.string.commands_load_error)
  map.put("commands_no_device_body", Res.string.commands_no_device_body)
  map.put("commands_title", Res.string.commands_title)
  map.put("error_command_failed", Res.string.error_command_failed)
  map.put("error_geofence_invalid_radius", Res.string.error_geofence_invalid_radius)
  map.put("error_geofence_location_unavailable", Res.string.error_geofence_location_unavailable)
  map.put("geofence_radius_dialog_hint", Res.string.geofence_radius_dialog_hint)
  map.put("geofence_radius_dialog_title", Res.string.geofence_radius_dialog_title)
  map.put("geofence_radius_km_label", Res.string.geofence_radius_km_label)
  map.put("movement_alarm_dialog_title", Res.string.movement_alarm_dialog_title)
  map.put("movement_alarm_value", Res.string.movement_alarm_value)
  // The sensitivity keys are added high, low, medium, alphabetically, which is also their order in
  // the file.
  map.put("sensor_sensitivity_dialog_title", Res.string.sensor_sensitivity_dialog_title)
  map.put("sensor_sensitivity_high", Res.string.sensor_sensitivity_high)
  map.put("sensor_sensitivity_low", Res.string.sensor_sensitivity_low)
  map.put("sensor_sensitivity_medium", Res.string.sensor_sensitivity_medium)
  map.put("smart_angle_dialog_title", Res.string.smart_angle_dialog_title)
  map.put("smart_angle_value", Res.string.smart_angle_value)
  map.put("speed_alarm_dialog_title", Res.string.speed_alarm_dialog_title)
  map.put("speed_alarm_value", Res.string.speed_alarm_value)
  map.put("stop_confirm_message", Res.string.stop_confirm_message)
  map.put("stop_confirm_title", Res.string.stop_confirm_title)
  map.put("stop_deactivate_confirm_message", Res.string.stop_deactivate_confirm_message)
  map.put("stop_deactivate_confirm_title", Res.string.stop_deactivate_confirm_title)
  map.put("success_acc_disabled", Res.string.success_acc_disabled)
  map.put("success_acc_enabled", Res.string.success_acc_enabled)
  map.put("success_arm_disabled", Res.string.success_arm_disabled)
  map.put("success_arm_enabled", Res.string.success_arm_enabled)
  // Key order puts success_authorize_admin before its _removed counterpart, although the file
  // stores them the other way round (3845 vs 3761). Map order says nothing about byte offsets.
  map.put("success_authorize_admin", Res.string.success_authorize_admin)
  map.put("success_authorize_admin_removed", Res.string.success_authorize_admin_removed)
  map.put("success_command_disabled", Res.string.success_command_disabled)
  map.put("success_command_enabled", Res.string.success_command_enabled)
  // Same reversal as the admin pair: success_geofence (4192) is added before
  // success_geofence_disabled (4082).
  map.put("success_geofence", Res.string.success_geofence)
  map.put("success_geofence_disabled", Res.string.success_geofence_disabled)
  map.put("success_movement_disabled", Res.string.success_movement_disabled)
  map.put("success_movement_enabled", Res.string.success_movement_enabled)
  map.put("success_request_location", Res.string.success_request_location)
  map.put("success_sensor_disabled", Res.string.success_sensor_disabled)
  map.put("success_sensor_sensitivity", Res.string.success_sensor_sensitivity)
  map.put("success_smart_angle", Res.string.success_smart_angle)
  map.put("success_speed_disabled", Res.string.success_speed_disabled)
  map.put("success_speed_enabled", Res.string.success_speed_enabled)
  // success_stop (5177) is added before success_stop_deactivate (5049), again the reverse of their
  // file order.
  map.put("success_stop", Res.string.success_stop)
  map.put("success_stop_deactivate", Res.string.success_stop_deactivate)
  map.put("success_track_mode_disabled", Res.string.success_track_mode_disabled)
  // Last put. After it the map holds all 60 keys declared in this file, along with any unrelated
  // keys it held before the call.
  map.put("success_track_mode_enabled", Res.string.success_track_mode_enabled)
}

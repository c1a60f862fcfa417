/*
 * Declares the report screen's text labels as lazily built StringResource values, each pointing at
 * a byte range of one compiled strings file, and copies them into a caller's map keyed by name.
 * Each property creates its resource only when first read. The collector at the end reads all
 * fifteen, so calling it forces every one; the lazy string map in the resource collectors file
 * calls it once.
 */
package com.norreza.app.report.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Same prefix that Res.readBytes prepends, so every item path resolves under the same root
 * directory.
 */
private const val MD: String = "composeResources/com.norreza.app.report.generated.resources/"
/**
 * The two numbers are the byte offset and length within the .cvr file: this entry covers bytes 10
 * to 59, and the next one starts at 61, one byte past its end. Each later entry keeps the rule
 * that its offset equals the previous offset plus size plus one.
 */
internal val Res.string.report_label_acc_alert: StringResource by lazy {
      StringResource("string:report_label_acc_alert", "report_label_acc_alert", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 50),
        ))
    }

/**
 * Starts at 61 = 10 + 50 + 1; a change in one string's length shifts the offset of every entry
 * after it, so these values must all be updated together.
 */
internal val Res.string.report_label_car_name: StringResource by lazy {
      StringResource("string:report_label_car_name", "report_label_car_name", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 61, 53),
        ))
    }

/**
 * The empty qualifier set and single item mean this range is used whatever the locale or
 * configuration.
 */
internal val Res.string.report_label_coordinates: StringResource by lazy {
      StringResource("string:report_label_coordinates", "report_label_coordinates", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115, 64),
        ))
    }

internal val Res.string.report_label_gps_date: StringResource by lazy {
      StringResource("string:report_label_gps_date", "report_label_gps_date", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 180, 73),
        ))
    }

internal val Res.string.report_label_gps_time: StringResource by lazy {
      StringResource("string:report_label_gps_time", "report_label_gps_time", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 254, 73),
        ))
    }

internal val Res.string.report_label_imei: StringResource by lazy {
      StringResource("string:report_label_imei", "report_label_imei", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 328, 45),
        ))
    }

internal val Res.string.report_label_mic: StringResource by lazy {
      StringResource("string:report_label_mic", "report_label_mic", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 374, 48),
        ))
    }

internal val Res.string.report_label_movement_alert: StringResource by lazy {
      StringResource("string:report_label_movement_alert", "report_label_movement_alert", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 423, 63),
        ))
    }

internal val Res.string.report_label_shock_sensor: StringResource by lazy {
      StringResource("string:report_label_shock_sensor", "report_label_shock_sensor", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 487, 77),
        ))
    }

internal val Res.string.report_label_speed_alert: StringResource by lazy {
      StringResource("string:report_label_speed_alert", "report_label_speed_alert", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 565, 60),
        ))
    }

internal val Res.string.report_label_turn_off: StringResource by lazy {
      StringResource("string:report_label_turn_off", "report_label_turn_off", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 626, 73),
        ))
    }

/**
 * Entries run in alphabetical key order and offsets ascend in that same order, so the status
 * labels sit after the turn_off label in the file.
 */
internal val Res.string.report_status_active: StringResource by lazy {
      StringResource("string:report_status_active", "report_status_active", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 700, 40),
        ))
    }

internal val Res.string.report_status_inactive: StringResource by lazy {
      StringResource("string:report_status_inactive", "report_status_inactive", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 741, 50),
        ))
    }

internal val Res.string.report_title: StringResource by lazy {
      StringResource("string:report_title", "report_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 792, 64),
        ))
    }

/**
 * The last entry: 857 + 36 ends at byte 893, the final range these declarations read from the
 * file.
 */
internal val Res.string.report_value_unavailable: StringResource by lazy {
      StringResource("string:report_value_unavailable", "report_value_unavailable", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 857, 36),
        ))
    }

/**
 * Puts each resource under its plain key, the second StringResource argument, not the id with its
 * string: prefix; put overwrites on a repeated key, and all keys here differ.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("report_label_acc_alert", Res.string.report_label_acc_alert)
  map.put("report_label_car_name", Res.string.report_label_car_name)
  map.put("report_label_coordinates", Res.string.report_label_coordinates)
  map.put("report_label_gps_date", Res.string.report_label_gps_date)
  map.put("report_label_gps_time", Res.string.report_label_gps_time)
  map.put("report_label_imei", Res.string.report_label_imei)
  map.put("report_label_mic", Res.string.report_label_mic)
  map.put("report_label_movement_alert", Res.string.report_label_movement_alert)
  map.put("report_label_shock_sensor", Res.string.report_label_shock_sensor)
  map.put("report_label_speed_alert", Res.string.report_label_speed_alert)
  map.put("report_label_turn_off", Res.string.report_label_turn_off)
  map.put("report_status_active", Res.string.report_status_active)
  map.put("report_status_inactive", Res.string.report_status_inactive)
  map.put("report_title", Res.string.report_title)
  // mutableMapOf gives a LinkedHashMap, so iteration keeps this alphabetical insertion order.
  map.put("report_value_unavailable", Res.string.report_value_unavailable)
}

/*
 * Gives each SMS alarm and SMS permission string a lazily built StringResource handle, plus one
 * function that puts all of them into a map keyed by name. Every handle points at a byte range
 * (offset, length) inside the same strings.commonMain.cvr file under the MD prefix. No file is
 * read here. The text is loaded when the handle is resolved. The collect function reads every
 * property, so any handle not yet built is created at that point.
 */
package com.norreza.app.sms.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below. Renaming or moving the resource folder means
 * changing only this value, but it must still end in a slash, because each path is appended to it
 * directly, as in "${MD}values/...".
 */
private const val MD: String = "composeResources/com.norreza.app.sms.generated.resources/"

/**
 * The opt-in is required because the StringResource and ResourceItem constructors are marked with
 * InternalResourceApi. The `by lazy` delegate builds the object once, on first access, and every
 * later access returns that same instance.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_acc: StringResource by lazy {
      // The first argument is an id with a "string:" prefix, and the second is the bare key. The
      // collect function uses that same bare key as the map key, so these two must stay in step.
      StringResource("string:sms_alarm_acc", "sms_alarm_acc", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10, 69),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_dismiss: StringResource by lazy {
      StringResource("string:sms_alarm_dismiss", "sms_alarm_dismiss", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 80, 49),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_door: StringResource by lazy {
      StringResource("string:sms_alarm_door", "sms_alarm_door", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 130, 42),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_missing_value: StringResource by lazy {
      StringResource("string:sms_alarm_missing_value", "sms_alarm_missing_value", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 173, 35),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_navigate: StringResource by lazy {
      StringResource("string:sms_alarm_navigate", "sms_alarm_navigate", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 209, 66),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_power: StringResource by lazy {
      StringResource("string:sms_alarm_power", "sms_alarm_power", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 276, 43),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_sensor: StringResource by lazy {
      StringResource("string:sms_alarm_sensor", "sms_alarm_sensor", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 320, 52),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_speed_label: StringResource by lazy {
      StringResource("string:sms_alarm_speed_label", "sms_alarm_speed_label", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 373, 41),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_time_label: StringResource by lazy {
      StringResource("string:sms_alarm_time_label", "sms_alarm_time_label", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 415, 40),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_alarm_title: StringResource by lazy {
      StringResource("string:sms_alarm_title", "sms_alarm_title", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 456, 55),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_permission_denied_description: StringResource by lazy {
      // This is the largest range in the file: 325 bytes starting at 512. It ends at 836, and the
      // next entry begins at 838.
      StringResource("string:sms_permission_denied_description", "sms_permission_denied_description", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 512, 325),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_permission_denied_dismiss: StringResource by lazy {
      StringResource("string:sms_permission_denied_dismiss", "sms_permission_denied_dismiss", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 838, 49),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_permission_denied_open_settings: StringResource by lazy {
      StringResource("string:sms_permission_denied_open_settings", "sms_permission_denied_open_settings", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 888, 83),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_permission_denied_title: StringResource by lazy {
      StringResource("string:sms_permission_denied_title", "sms_permission_denied_title", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 972, 67),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_permission_deny: StringResource by lazy {
      StringResource("string:sms_permission_deny", "sms_permission_deny", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 1040, 47),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_permission_description: StringResource by lazy {
      // The entry at 1088 with length 294 ends at 1381, which leaves the one-byte gap before 1383.
      StringResource("string:sms_permission_description", "sms_permission_description", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 1088, 294),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_permission_grant: StringResource by lazy {
      StringResource("string:sms_permission_grant", "sms_permission_grant", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 1383, 60),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sms_permission_title: StringResource by lazy {
      // This is the last range in the file. It runs from 1444 to 1511, so the file must hold at
      // least 1512 bytes.
      StringResource("string:sms_permission_title", "sms_permission_title", setOf(
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 1444, 68),
      ))
    }

/**
 * The caller provides the map, and this function only adds to it. An entry already stored under
 * one of these keys is overwritten by `put` and is not merged.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading the property here runs its lazy initializer if nothing has accessed it yet, so the map
  // always receives fully built handles.
  map.put("sms_alarm_acc", Res.string.sms_alarm_acc)
  map.put("sms_alarm_dismiss", Res.string.sms_alarm_dismiss)
  map.put("sms_alarm_door", Res.string.sms_alarm_door)
  map.put("sms_alarm_missing_value", Res.string.sms_alarm_missing_value)
  map.put("sms_alarm_navigate", Res.string.sms_alarm_navigate)
  map.put("sms_alarm_power", Res.string.sms_alarm_power)
  map.put("sms_alarm_sensor", Res.string.sms_alarm_sensor)
  map.put("sms_alarm_speed_label", Res.string.sms_alarm_speed_label)
  map.put("sms_alarm_time_label", Res.string.sms_alarm_time_label)
  map.put("sms_alarm_title", Res.string.sms_alarm_title)
  map.put("sms_permission_denied_description", Res.string.sms_permission_denied_description)
  map.put("sms_permission_denied_dismiss", Res.string.sms_permission_denied_dismiss)
  map.put("sms_permission_denied_open_settings", Res.string.sms_permission_denied_open_settings)
  map.put("sms_permission_denied_title", Res.string.sms_permission_denied_title)
  map.put("sms_permission_deny", Res.string.sms_permission_deny)
  map.put("sms_permission_description", Res.string.sms_permission_description)
  map.put("sms_permission_grant", Res.string.sms_permission_grant)
  // All 18 properties declared above are registered. A new property must also be added here, or
  // lookups by name will not find it.
  map.put("sms_permission_title", Res.string.sms_permission_title)
}

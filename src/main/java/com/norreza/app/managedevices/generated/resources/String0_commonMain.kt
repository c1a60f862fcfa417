/*
 * Registers 47 named string resources for this module and defines each one as a lazily built
 * StringResource that points into one shared strings.commonMain.cvr file. The collector function
 * copies every property into a caller-supplied map keyed by the resource name, so callers can look
 * up strings by name instead of by property. Each property pairs an id, a key and a single
 * ResourceItem, and that item names the file plus a byte offset and length. The entries sit in the
 * file in the same alphabetical order as the keys, and each one starts one byte after the previous
 * one ends. The shared state is the file layout, so the offsets, the sizes and the file contents
 * must all change together.
 */
package com.norreza.app.managedevices.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/com.norreza.app.managedevices.generated.resources/"
/**
 * The opt-in marker means any caller must opt into the library's internal API before calling the
 * collector.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key matches the key argument inside the property it points to. A mismatch would make
  // name lookups return a different string than the property name suggests.
  map.put("add_device_back_label", Res.string.add_device_back_label)
  map.put("add_device_confirm_title", Res.string.add_device_confirm_title)
  map.put("add_device_label", Res.string.add_device_label)
  map.put("add_device_next_label", Res.string.add_device_next_label)
  map.put("add_device_step_label", Res.string.add_device_step_label)
  map.put("add_device_submit_label", Res.string.add_device_submit_label)
  map.put("cancel_label", Res.string.cancel_label)
  map.put("confirm_label", Res.string.confirm_label)
  map.put("delete_device_confirm_message", Res.string.delete_device_confirm_message)
  map.put("delete_device_title", Res.string.delete_device_title)
  map.put("delete_label", Res.string.delete_label)
  map.put("device_icon_label", Res.string.device_icon_label)
  map.put("device_id_label", Res.string.device_id_label)
  map.put("device_imei_label", Res.string.device_imei_label)
  map.put("device_model_label", Res.string.device_model_label)
  map.put("device_name_label", Res.string.device_name_label)
  map.put("device_sim_label", Res.string.device_sim_label)
  // The error keys are registered like every other key. Nothing in this function groups or treats
  // them differently.
  map.put("error_generic", Res.string.error_generic)
  map.put("error_invalid_device_id", Res.string.error_invalid_device_id)
  map.put("error_invalid_imei", Res.string.error_invalid_imei)
  map.put("error_invalid_mobile", Res.string.error_invalid_mobile)
  map.put("error_invalid_model", Res.string.error_invalid_model)
  map.put("error_sim_same_as_user_phone", Res.string.error_sim_same_as_user_phone)
  map.put("free_trial_offer_accept", Res.string.free_trial_offer_accept)
  map.put("free_trial_offer_message", Res.string.free_trial_offer_message)
  map.put("free_trial_offer_title", Res.string.free_trial_offer_title)
  map.put("init_complete_button", Res.string.init_complete_button)
  map.put("init_error_device_not_found", Res.string.init_error_device_not_found)
  map.put("init_error_missing_tracker_sim", Res.string.init_error_missing_tracker_sim)
  map.put("init_error_missing_user_phone", Res.string.init_error_missing_user_phone)
  map.put("init_error_reply_mismatch", Res.string.init_error_reply_mismatch)
  map.put("init_error_reply_timeout", Res.string.init_error_reply_timeout)
  map.put("init_error_sms_not_supported", Res.string.init_error_sms_not_supported)
  map.put("init_phase_sending", Res.string.init_phase_sending)
  map.put("init_phase_waiting_delay", Res.string.init_phase_waiting_delay)
  map.put("init_phase_waiting_replies", Res.string.init_phase_waiting_replies)
  map.put("init_phase_waiting_reply", Res.string.init_phase_waiting_reply)
  map.put("init_progress_subtitle", Res.string.init_progress_subtitle)
  map.put("init_success_message", Res.string.init_success_message)
  map.put("init_wizard_title", Res.string.init_wizard_title)
  map.put("manage_devices_title", Res.string.manage_devices_title)
  map.put("my_devices_label", Res.string.my_devices_label)
  map.put("no_devices_body", Res.string.no_devices_body)
  map.put("no_devices_title", Res.string.no_devices_title)
  map.put("retry_label", Res.string.retry_label)
  map.put("smart_security_body", Res.string.smart_security_body)
  // This is the last of the 47 puts. A new property needs its own line here, or lookups by name
  // will not find it.
  map.put("smart_security_title", Res.string.smart_security_title)
}

/**
 * Built on first access through Kotlin's lazy delegate, which by default computes the value once
 * under synchronization and then returns the same instance. The id is the key prefixed with
 * "string:". Offset 10 is the first one used, so no item here covers bytes 0 to 9 of the file.
 */
internal val Res.string.add_device_back_label: StringResource by lazy { 
      // The item set has one element. Its empty qualifier set marks it as the default variant,
      // used whatever the locale or other qualifiers are.
      StringResource("string:add_device_back_label", "add_device_back_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 10, 41),
      ))
    }

/**
 * Starts at 52 because the previous entry covers 10 through 50 (10 + 41 = 51), and one byte is
 * skipped before the next entry.
 */
internal val Res.string.add_device_confirm_title: StringResource by lazy { 
      StringResource("string:add_device_confirm_title", "add_device_confirm_title", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 52, 104),
      ))
    }

/**
 * Ends at 157 + 72 = 229, so the next entry begins at 230, keeping the one-byte gap seen
 * throughout the file.
 */
internal val Res.string.add_device_label: StringResource by lazy { 
      StringResource("string:add_device_label", "add_device_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 157, 72),
      ))
    }

internal val Res.string.add_device_next_label: StringResource by lazy { 
      StringResource("string:add_device_next_label", "add_device_next_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 230, 41),
      ))
    }

/**
 * Layout check: 230 + 41 = 271 is the byte after the previous entry, and adding the gap gives 272.
 */
internal val Res.string.add_device_step_label: StringResource by lazy { 
      StringResource("string:add_device_step_label", "add_device_step_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 272, 65),
      ))
    }

internal val Res.string.add_device_submit_label: StringResource by lazy { 
      StringResource("string:add_device_submit_label", "add_device_submit_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 338, 67),
      ))
    }

/**
 * Covers 28 bytes from 406. This is the same length as delete_label below, but each one has its
 * own region of the file.
 */
internal val Res.string.cancel_label: StringResource by lazy { 
      StringResource("string:cancel_label", "cancel_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 406, 28),
      ))
    }

internal val Res.string.confirm_label: StringResource by lazy { 
      StringResource("string:confirm_label", "confirm_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 435, 37),
      ))
    }

/**
 * At 229 bytes this is among the longer entries. If its length changed, every later offset (703
 * and on) would have to shift by the same amount.
 */
internal val Res.string.delete_device_confirm_message: StringResource by lazy { 
      StringResource("string:delete_device_confirm_message", "delete_device_confirm_message", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 473, 229),
      ))
    }

internal val Res.string.delete_device_title: StringResource by lazy { 
      StringResource("string:delete_device_title", "delete_device_title", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 703, 55),
      ))
    }

internal val Res.string.delete_label: StringResource by lazy { 
      StringResource("string:delete_label", "delete_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 759, 28),
      ))
    }

/**
 * Offsets only work with this exact build of strings.commonMain.cvr. If an entry is read with a
 * stale offset or size, it gets bytes from the wrong region, or from two neighbouring entries.
 */
internal val Res.string.device_icon_label: StringResource by lazy { 
      StringResource("string:device_icon_label", "device_icon_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 788, 57),
      ))
    }

internal val Res.string.device_id_label: StringResource by lazy { 
      StringResource("string:device_id_label", "device_id_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 846, 55),
      ))
    }

internal val Res.string.device_imei_label: StringResource by lazy { 
      StringResource("string:device_imei_label", "device_imei_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 902, 45),
      ))
    }

/**
 * Chained from the previous entry: 902 + 45 = 947, plus the gap gives 948.
 */
internal val Res.string.device_model_label: StringResource by lazy { 
      StringResource("string:device_model_label", "device_model_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 948, 54),
      ))
    }

internal val Res.string.device_name_label: StringResource by lazy { 
      StringResource("string:device_name_label", "device_name_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1003, 49),
      ))
    }

/**
 * 76 bytes from 1053 end at 1128, and error_generic then starts at 1130.
 */
internal val Res.string.device_sim_label: StringResource by lazy { 
      StringResource("string:device_sim_label", "device_sim_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1053, 76),
      ))
    }

/**
 * Like every property here, it is internal, so code outside this module cannot read it or its map
 * entry.
 */
internal val Res.string.error_generic: StringResource by lazy { 
      StringResource("string:error_generic", "error_generic", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1130, 81),
      ))
    }

/**
 * Spans bytes 1212 through 1326. error_invalid_model below has the same length of 115 at a
 * different offset.
 */
internal val Res.string.error_invalid_device_id: StringResource by lazy { 
      StringResource("string:error_invalid_device_id", "error_invalid_device_id", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1212, 115),
      ))
    }

internal val Res.string.error_invalid_imei: StringResource by lazy { 
      StringResource("string:error_invalid_imei", "error_invalid_imei", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1328, 74),
      ))
    }

internal val Res.string.error_invalid_mobile: StringResource by lazy { 
      StringResource("string:error_invalid_mobile", "error_invalid_mobile", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1403, 108),
      ))
    }

internal val Res.string.error_invalid_model: StringResource by lazy { 
      StringResource("string:error_invalid_model", "error_invalid_model", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1512, 115),
      ))
    }

/**
 * The longest error entry at 192 bytes. 1628 + 192 = 1820 puts the next entry at 1821.
 */
internal val Res.string.error_sim_same_as_user_phone: StringResource by lazy { 
      StringResource("string:error_sim_same_as_user_phone", "error_sim_same_as_user_phone", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1628, 192),
      ))
    }

internal val Res.string.free_trial_offer_accept: StringResource by lazy { 
      StringResource("string:free_trial_offer_accept", "free_trial_offer_accept", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1821, 79),
      ))
    }

/**
 * The largest entry in the file at 272 bytes, running from 1901 through 2172.
 */
internal val Res.string.free_trial_offer_message: StringResource by lazy { 
      StringResource("string:free_trial_offer_message", "free_trial_offer_message", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 1901, 272),
      ))
    }

internal val Res.string.free_trial_offer_title: StringResource by lazy { 
      StringResource("string:free_trial_offer_title", "free_trial_offer_title", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 2174, 82),
      ))
    }

/**
 * Comes directly after free_trial_offer_title because of the alphabetical order: 2174 + 82 = 2256,
 * plus one byte gives 2257.
 */
internal val Res.string.init_complete_button: StringResource by lazy { 
      StringResource("string:init_complete_button", "init_complete_button", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 2257, 72),
      ))
    }

/**
 * The init_error entries sit next to each other because their keys sort together, so their offsets
 * run in sequence from 2330 to 3074.
 */
internal val Res.string.init_error_device_not_found: StringResource by lazy { 
      StringResource("string:init_error_device_not_found", "init_error_device_not_found", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 2330, 107),
      ))
    }

internal val Res.string.init_error_missing_tracker_sim: StringResource by lazy { 
      StringResource("string:init_error_missing_tracker_sim", "init_error_missing_tracker_sim", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 2438, 122),
      ))
    }

internal val Res.string.init_error_missing_user_phone: StringResource by lazy { 
      StringResource("string:init_error_missing_user_phone", "init_error_missing_user_phone", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 2561, 105),
      ))
    }

internal val Res.string.init_error_reply_mismatch: StringResource by lazy { 
      StringResource("string:init_error_reply_mismatch", "init_error_reply_mismatch", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 2667, 117),
      ))
    }

/**
 * Worked span: 2785 + 132 = 2917 is the first byte after this entry, and the next entry starts at
 * 2918.
 */
internal val Res.string.init_error_reply_timeout: StringResource by lazy { 
      StringResource("string:init_error_reply_timeout", "init_error_reply_timeout", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 2785, 132),
      ))
    }

internal val Res.string.init_error_sms_not_supported: StringResource by lazy { 
      StringResource("string:init_error_sms_not_supported", "init_error_sms_not_supported", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 2918, 156),
      ))
    }

/**
 * The init_phase entries follow one another from 3075, in alphabetical order rather than in the
 * order the phases might occur.
 */
internal val Res.string.init_phase_sending: StringResource by lazy { 
      StringResource("string:init_phase_sending", "init_phase_sending", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3075, 74),
      ))
    }

internal val Res.string.init_phase_waiting_delay: StringResource by lazy { 
      StringResource("string:init_phase_waiting_delay", "init_phase_waiting_delay", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3150, 120),
      ))
    }

/**
 * The ranges are unaffected by the order in which properties are first read: 3271 to 3364 for this
 * one, whether or not waiting_delay was read before it.
 */
internal val Res.string.init_phase_waiting_replies: StringResource by lazy { 
      StringResource("string:init_phase_waiting_replies", "init_phase_waiting_replies", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3271, 94),
      ))
    }

internal val Res.string.init_phase_waiting_reply: StringResource by lazy { 
      StringResource("string:init_phase_waiting_reply", "init_phase_waiting_reply", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3366, 88),
      ))
    }

/**
 * 3455 + 86 = 3541, so init_success_message starts at 3542.
 */
internal val Res.string.init_progress_subtitle: StringResource by lazy { 
      StringResource("string:init_progress_subtitle", "init_progress_subtitle", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3455, 86),
      ))
    }

internal val Res.string.init_success_message: StringResource by lazy { 
      StringResource("string:init_success_message", "init_success_message", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3542, 104),
      ))
    }

internal val Res.string.init_wizard_title: StringResource by lazy { 
      StringResource("string:init_wizard_title", "init_wizard_title", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3647, 73),
      ))
    }

/**
 * The delegate's result is cached, so reading this property many times returns one shared
 * StringResource rather than a new one each time.
 */
internal val Res.string.manage_devices_title: StringResource by lazy { 
      StringResource("string:manage_devices_title", "manage_devices_title", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3721, 72),
      ))
    }

internal val Res.string.my_devices_label: StringResource by lazy { 
      StringResource("string:my_devices_label", "my_devices_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3794, 60),
      ))
    }

/**
 * Spans 3855 through 3969. no_devices_title then starts at 3971 after the one-byte gap.
 */
internal val Res.string.no_devices_body: StringResource by lazy { 
      StringResource("string:no_devices_body", "no_devices_body", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3855, 115),
      ))
    }

internal val Res.string.no_devices_title: StringResource by lazy { 
      StringResource("string:no_devices_title", "no_devices_title", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 3971, 84),
      ))
    }

/**
 * 4056 + 43 = 4099, so smart_security_body starts at 4100.
 */
internal val Res.string.retry_label: StringResource by lazy { 
      StringResource("string:retry_label", "retry_label", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 4056, 43),
      ))
    }

/**
 * 203 bytes from 4100, ending at 4302.
 */
internal val Res.string.smart_security_body: StringResource by lazy { 
      StringResource("string:smart_security_body", "smart_security_body", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 4100, 203),
      ))
    }

/**
 * The last entry here, covering bytes 4304 through 4363 (4304 + 60 = 4364). Any key added after it
 * alphabetically would need an offset of 4365 or later, unless the file layout changes as well.
 */
internal val Res.string.smart_security_title: StringResource by lazy { 
      StringResource("string:smart_security_title", "smart_security_title", setOf(
          ResourceItem(setOf(), "composeResources/com.norreza.app.managedevices.generated.resources/values/strings.commonMain.cvr", 4304, 60),
      ))
    }

/*
 * Declares one lazily built StringResource handle per settings string, each pointing at a byte
 * window inside a single shared values/strings.commonMain.cvr file under the MD prefix. A
 * registration function puts every handle into a map that the caller supplies, keyed by name. Each
 * handle is an extension property on Res.string, so call sites read Res.string.<name>. The
 * StringResource is created on the first read and the same instance is reused after that. No item
 * carries qualifiers, so each string has exactly one default variant here. The collect function
 * reads every property itself, which builds any that are not built yet, so no earlier call is
 * required.
 */
package com.norreza.app.settings.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix placed in front of values/strings.commonMain.cvr in every item below, giving
 * composeResources/com.norreza.app.settings.generated.resources/values/strings.commonMain.cvr. All
 * 59 items share this one file, so changing the prefix moves every string at once. It has to match
 * where that file is packaged alongside the app.
 */
private const val MD: String = "composeResources/com.norreza.app.settings.generated.resources/"
/**
 * The first argument is the id, "string:" followed by the name. The second is the key that the
 * collect function also uses. The single ResourceItem has an empty qualifier set, the file path,
 * an offset of 712 and a size of 58, so this string occupies bytes 712 to 769. The lazy delegate
 * uses Kotlin's default synchronized mode, so concurrent first reads still produce one instance.
 */
internal val Res.string.settings_about: StringResource by lazy { 
      StringResource("string:settings_about", "settings_about", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 712, 58),
      ))
    }

/**
 * Declaration order is not file order. This entry starts at offset 10, the lowest in the file, and
 * covers bytes 10 to 562. The next window, settings_about_sheet_title, starts at 564, so byte 563
 * belongs to no string. The same one-byte gap separates every pair of neighbouring windows in this
 * file.
 */
internal val Res.string.settings_about_sheet_body: StringResource by lazy { 
      StringResource("string:settings_about_sheet_body", "settings_about_sheet_body", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 553),
      ))
    }

/**
 * Worked chain: 564 + 82 = 646, so this window covers bytes 564 to 645. After the one-byte gap at
 * 646, settings_about_sheet_version begins at 647. That window ends at 710, and settings_about
 * begins at 712, after its three settings_about_sheet_ neighbours.
 */
internal val Res.string.settings_about_sheet_title: StringResource by lazy { 
      StringResource("string:settings_about_sheet_title", "settings_about_sheet_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 564, 82),
      ))
    }

internal val Res.string.settings_about_sheet_version: StringResource by lazy { 
      StringResource("string:settings_about_sheet_version", "settings_about_sheet_version", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 647, 64),
      ))
    }

/**
 * Starts at 771, one byte after settings_about ends at 769. If the text of any earlier string
 * grows or shrinks, this offset and every later one must shift by the same amount, or the window
 * no longer lines up with its string.
 */
internal val Res.string.settings_active_sessions: StringResource by lazy { 
      StringResource("string:settings_active_sessions", "settings_active_sessions", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 771, 68),
      ))
    }

internal val Res.string.settings_appearance_section: StringResource by lazy { 
      StringResource("string:settings_appearance_section", "settings_appearance_section", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 840, 47),
      ))
    }

/**
 * With the qualifier set empty, this single item is the only candidate for every locale and theme.
 * A translated variant would need a further ResourceItem with its own qualifiers and byte window.
 */
internal val Res.string.settings_biometric_auth_cancel: StringResource by lazy { 
      StringResource("string:settings_biometric_auth_cancel", "settings_biometric_auth_cancel", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 888, 54),
      ))
    }

internal val Res.string.settings_biometric_auth_subtitle: StringResource by lazy { 
      StringResource("string:settings_biometric_auth_subtitle", "settings_biometric_auth_subtitle", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 943, 132),
      ))
    }

internal val Res.string.settings_biometric_auth_title: StringResource by lazy { 
      StringResource("string:settings_biometric_auth_title", "settings_biometric_auth_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1076, 65),
      ))
    }

internal val Res.string.settings_biometric_offer_enable: StringResource by lazy { 
      StringResource("string:settings_biometric_offer_enable", "settings_biometric_offer_enable", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1142, 67),
      ))
    }

internal val Res.string.settings_biometric_offer_later: StringResource by lazy { 
      StringResource("string:settings_biometric_offer_later", "settings_biometric_offer_later", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1210, 54),
      ))
    }

/**
 * At 240 bytes, from 1265 to 1504, this is the largest window in the file. The next window,
 * settings_biometric_offer_title at 1506, follows the usual one-byte gap at 1505.
 */
internal val Res.string.settings_biometric_offer_message: StringResource by lazy { 
      StringResource("string:settings_biometric_offer_message", "settings_biometric_offer_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1265, 240),
      ))
    }

internal val Res.string.settings_biometric_offer_title: StringResource by lazy { 
      StringResource("string:settings_biometric_offer_title", "settings_biometric_offer_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1506, 90),
      ))
    }

internal val Res.string.settings_biometric_unlock: StringResource by lazy { 
      StringResource("string:settings_biometric_unlock", "settings_biometric_unlock", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1597, 85),
      ))
    }

/**
 * File order places this entry after its settings_change_phone_ neighbours.
 * settings_change_phone_title ends at 1909 + 103 - 1 = 2011, so this window starts at 2013 and
 * runs to 2057.
 */
internal val Res.string.settings_change_phone: StringResource by lazy { 
      StringResource("string:settings_change_phone", "settings_change_phone", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2013, 45),
      ))
    }

/**
 * First of the settings_change_phone_ group in the file. It begins at 1683, right after
 * settings_biometric_unlock, which ends at 1597 + 85 - 1 = 1681.
 */
internal val Res.string.settings_change_phone_cancel: StringResource by lazy { 
      StringResource("string:settings_change_phone_cancel", "settings_change_phone_cancel", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1683, 52),
      ))
    }

internal val Res.string.settings_change_phone_current: StringResource by lazy { 
      StringResource("string:settings_change_phone_current", "settings_change_phone_current", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1736, 65),
      ))
    }

internal val Res.string.settings_change_phone_new: StringResource by lazy { 
      StringResource("string:settings_change_phone_new", "settings_change_phone_new", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1802, 61),
      ))
    }

internal val Res.string.settings_change_phone_submit: StringResource by lazy { 
      StringResource("string:settings_change_phone_submit", "settings_change_phone_submit", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1864, 44),
      ))
    }

internal val Res.string.settings_change_phone_title: StringResource by lazy { 
      StringResource("string:settings_change_phone_title", "settings_change_phone_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1909, 103),
      ))
    }

internal val Res.string.settings_check_update: StringResource by lazy { 
      StringResource("string:settings_check_update", "settings_check_update", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2059, 77),
      ))
    }

internal val Res.string.settings_dark_mode: StringResource by lazy { 
      StringResource("string:settings_dark_mode", "settings_dark_mode", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2137, 54),
      ))
    }

/**
 * Covers bytes 2192 to 2254. The key and the id differ only by the "string:" prefix; the same rule
 * holds for every property declared here.
 */
internal val Res.string.settings_days_remaining: StringResource by lazy { 
      StringResource("string:settings_days_remaining", "settings_days_remaining", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2192, 63),
      ))
    }

internal val Res.string.settings_device_count: StringResource by lazy { 
      StringResource("string:settings_device_count", "settings_device_count", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2256, 53),
      ))
    }

internal val Res.string.settings_device_notification_settings: StringResource by lazy { 
      StringResource("string:settings_device_notification_settings", "settings_device_notification_settings", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2310, 97),
      ))
    }

internal val Res.string.settings_device_phone_label: StringResource by lazy { 
      StringResource("string:settings_device_phone_label", "settings_device_phone_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2408, 87),
      ))
    }

internal val Res.string.settings_devices_section: StringResource by lazy { 
      StringResource("string:settings_devices_section", "settings_devices_section", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2496, 48),
      ))
    }

internal val Res.string.settings_error_invalid_mobile: StringResource by lazy { 
      StringResource("string:settings_error_invalid_mobile", "settings_error_invalid_mobile", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2545, 97),
      ))
    }

internal val Res.string.settings_error_message: StringResource by lazy { 
      StringResource("string:settings_error_message", "settings_error_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2643, 90),
      ))
    }

/**
 * Covers bytes 2734 to 2861. It sits directly before settings_error_sim_same_as_user_phone at
 * 2863, whose 201 bytes make it the second-largest window in the file.
 */
internal val Res.string.settings_error_phone_same_as_current: StringResource by lazy { 
      StringResource("string:settings_error_phone_same_as_current", "settings_error_phone_same_as_current", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2734, 128),
      ))
    }

internal val Res.string.settings_error_sim_same_as_user_phone: StringResource by lazy { 
      StringResource("string:settings_error_sim_same_as_user_phone", "settings_error_sim_same_as_user_phone", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2863, 201),
      ))
    }

internal val Res.string.settings_info_section: StringResource by lazy { 
      StringResource("string:settings_info_section", "settings_info_section", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3065, 49),
      ))
    }

/**
 * Like settings_about and settings_change_phone, this entry follows its longer-named group in the
 * file. settings_logout_confirm_yes ends at 3376 + 67 - 1 = 3442, so this window starts at 3444
 * and ends at 3498.
 */
internal val Res.string.settings_logout: StringResource by lazy { 
      StringResource("string:settings_logout", "settings_logout", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3444, 55),
      ))
    }

/**
 * First of the settings_logout_confirm_ group in the file, starting at 3115 after
 * settings_info_section ends at 3113. At 139 bytes it is the longest window in that group.
 */
internal val Res.string.settings_logout_confirm_message: StringResource by lazy { 
      StringResource("string:settings_logout_confirm_message", "settings_logout_confirm_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3115, 139),
      ))
    }

internal val Res.string.settings_logout_confirm_no: StringResource by lazy { 
      StringResource("string:settings_logout_confirm_no", "settings_logout_confirm_no", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3255, 50),
      ))
    }

internal val Res.string.settings_logout_confirm_title: StringResource by lazy { 
      StringResource("string:settings_logout_confirm_title", "settings_logout_confirm_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3306, 69),
      ))
    }

internal val Res.string.settings_logout_confirm_yes: StringResource by lazy { 
      StringResource("string:settings_logout_confirm_yes", "settings_logout_confirm_yes", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3376, 67),
      ))
    }

internal val Res.string.settings_manage_devices: StringResource by lazy { 
      StringResource("string:settings_manage_devices", "settings_manage_devices", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3500, 75),
      ))
    }

internal val Res.string.settings_retry: StringResource by lazy { 
      StringResource("string:settings_retry", "settings_retry", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3576, 46),
      ))
    }

internal val Res.string.settings_security_section: StringResource by lazy { 
      StringResource("string:settings_security_section", "settings_security_section", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3623, 49),
      ))
    }

internal val Res.string.settings_session_current: StringResource by lazy { 
      StringResource("string:settings_session_current", "settings_session_current", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3673, 60),
      ))
    }

internal val Res.string.settings_session_last_seen: StringResource by lazy { 
      StringResource("string:settings_session_last_seen", "settings_session_last_seen", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3734, 74),
      ))
    }

/**
 * Follows its settings_session_revoke_confirm_ entries in the file. The _yes window ends at 4102 +
 * 75 - 1 = 4176, so this one covers 4178 to 4236.
 */
internal val Res.string.settings_session_revoke: StringResource by lazy { 
      StringResource("string:settings_session_revoke", "settings_session_revoke", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4178, 59),
      ))
    }

/**
 * Starts at 3809, one byte past the end of settings_session_last_seen at 3807. Its 143 bytes make
 * it the longest of the session strings.
 */
internal val Res.string.settings_session_revoke_confirm_message: StringResource by lazy { 
      StringResource("string:settings_session_revoke_confirm_message", "settings_session_revoke_confirm_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3809, 143),
      ))
    }

internal val Res.string.settings_session_revoke_confirm_no: StringResource by lazy { 
      StringResource("string:settings_session_revoke_confirm_no", "settings_session_revoke_confirm_no", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3953, 58),
      ))
    }

internal val Res.string.settings_session_revoke_confirm_title: StringResource by lazy { 
      StringResource("string:settings_session_revoke_confirm_title", "settings_session_revoke_confirm_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4012, 89),
      ))
    }

internal val Res.string.settings_session_revoke_confirm_yes: StringResource by lazy { 
      StringResource("string:settings_session_revoke_confirm_yes", "settings_session_revoke_confirm_yes", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4102, 75),
      ))
    }

internal val Res.string.settings_subscription_active: StringResource by lazy { 
      StringResource("string:settings_subscription_active", "settings_subscription_active", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4238, 64),
      ))
    }

internal val Res.string.settings_subscription_new: StringResource by lazy { 
      StringResource("string:settings_subscription_new", "settings_subscription_new", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4303, 61),
      ))
    }

internal val Res.string.settings_subscription_renew: StringResource by lazy { 
      StringResource("string:settings_subscription_renew", "settings_subscription_renew", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4365, 67),
      ))
    }

/**
 * Follows the settings_support_ labels in the file. settings_support_website_label ends at 4796 +
 * 58 - 1 = 4853, so this window covers 4855 to 4902.
 */
internal val Res.string.settings_support: StringResource by lazy { 
      StringResource("string:settings_support", "settings_support", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4855, 48),
      ))
    }

/**
 * Starts the settings_support_ group at 4433, after settings_subscription_renew ends at 4431.
 */
internal val Res.string.settings_support_bale_label: StringResource by lazy { 
      StringResource("string:settings_support_bale_label", "settings_support_bale_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4433, 63),
      ))
    }

internal val Res.string.settings_support_email_label: StringResource by lazy { 
      StringResource("string:settings_support_email_label", "settings_support_email_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4497, 52),
      ))
    }

/**
 * Covers bytes 4550 to 4668. It is the only settings_support_ entry over 100 bytes.
 */
internal val Res.string.settings_support_phone_active_hours: StringResource by lazy { 
      StringResource("string:settings_support_phone_active_hours", "settings_support_phone_active_hours", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4550, 119),
      ))
    }

internal val Res.string.settings_support_phone_label: StringResource by lazy { 
      StringResource("string:settings_support_phone_label", "settings_support_phone_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4670, 64),
      ))
    }

internal val Res.string.settings_support_sheet_title: StringResource by lazy { 
      StringResource("string:settings_support_sheet_title", "settings_support_sheet_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4735, 60),
      ))
    }

internal val Res.string.settings_support_website_label: StringResource by lazy { 
      StringResource("string:settings_support_website_label", "settings_support_website_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4796, 58),
      ))
    }

/**
 * Covers bytes 4904 to 4945 and is the second-to-last window in the file.
 */
internal val Res.string.settings_title: StringResource by lazy { 
      StringResource("string:settings_title", "settings_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4904, 42),
      ))
    }

/**
 * Last window in the file, covering bytes 4947 to 4990. No item here reads past byte 4990, since
 * 4947 + 44 = 4991 is the highest end in the list.
 */
internal val Res.string.settings_version: StringResource by lazy { 
      StringResource("string:settings_version", "settings_version", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4947, 44),
      ))
    }

/**
 * The opt-in annotation means any caller must opt in to InternalResourceApi before calling this
 * function. Each put pairs a key string with the property of the same name, so a key can be
 * resolved to its StringResource at run time. Reading each property builds its lazy instance if
 * that has not happened yet. Because put replaces an existing value, an entry already in the map
 * under any of these keys is overwritten.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // The key passed to put matches the second StringResource argument of the property it stores.
  // Renaming a property without changing both strings would make the map key disagree with the
  // resource's own key.
  map.put("settings_about", Res.string.settings_about)
  map.put("settings_about_sheet_body", Res.string.settings_about_sheet_body)
  map.put("settings_about_sheet_title", Res.string.settings_about_sheet_title)
  map.put("settings_about_sheet_version", Res.string.settings_about_sheet_version)
  map.put("settings_active_sessions", Res.string.settings_active_sessions)
  map.put("settings_appearance_section", Res.string.settings_appearance_section)
  map.put("settings_biometric_auth_cancel", Res.string.settings_biometric_auth_cancel)
  map.put("settings_biometric_auth_subtitle", Res.string.settings_biometric_auth_subtitle)
  map.put("settings_biometric_auth_title", Res.string.settings_biometric_auth_title)
  map.put("settings_biometric_offer_enable", Res.string.settings_biometric_offer_enable)
  map.put("settings_biometric_offer_later", Res.string.settings_biometric_offer_later)
  map.put("settings_biometric_offer_message", Res.string.settings_biometric_offer_message)
  map.put("settings_biometric_offer_title", Res.string.settings_biometric_offer_title)
  map.put("settings_biometric_unlock", Res.string.settings_biometric_unlock)
  map.put("settings_change_phone", Res.string.settings_change_phone)
  map.put("settings_change_phone_cancel", Res.string.settings_change_phone_cancel)
  map.put("settings_change_phone_current", Res.string.settings_change_phone_current)
  map.put("settings_change_phone_new", Res.string.settings_change_phone_new)
  map.put("settings_change_phone_submit", Res.string.settings_change_phone_submit)
  map.put("settings_change_phone_title", Res.string.settings_change_phone_title)
  map.put("settings_check_update", Res.string.settings_check_update)
  map.put("settings_dark_mode", Res.string.settings_dark_mode)
  map.put("settings_days_remaining", Res.string.settings_days_remaining)
  map.put("settings_device_count", Res.string.settings_device_count)
  map.put("settings_device_notification_settings", Res.string.settings_device_notification_settings)
  map.put("settings_device_phone_label", Res.string.settings_device_phone_label)
  map.put("settings_devices_section", Res.string.settings_devices_section)
  map.put("settings_error_invalid_mobile", Res.string.settings_error_invalid_mobile)
  map.put("settings_error_message", Res.string.settings_error_message)
  map.put("settings_error_phone_same_as_current", Res.string.settings_error_phone_same_as_current)
  map.put("settings_error_sim_same_as_user_phone", Res.string.settings_error_sim_same_as_user_phone)
  map.put("settings_info_section", Res.string.settings_info_section)
  map.put("settings_logout", Res.string.settings_logout)
  map.put("settings_logout_confirm_message", Res.string.settings_logout_confirm_message)
  map.put("settings_logout_confirm_no", Res.string.settings_logout_confirm_no)
  map.put("settings_logout_confirm_title", Res.string.settings_logout_confirm_title)
  map.put("settings_logout_confirm_yes", Res.string.settings_logout_confirm_yes)
  map.put("settings_manage_devices", Res.string.settings_manage_devices)
  map.put("settings_retry", Res.string.settings_retry)
  map.put("settings_security_section", Res.string.settings_security_section)
  map.put("settings_session_current", Res.string.settings_session_current)
  map.put("settings_session_last_seen", Res.string.settings_session_last_seen)
  map.put("settings_session_revoke", Res.string.settings_session_revoke)
  map.put("settings_session_revoke_confirm_message", Res.string.settings_session_revoke_confirm_message)
  map.put("settings_session_revoke_confirm_no", Res.string.settings_session_revoke_confirm_no)
  map.put("settings_session_revoke_confirm_title", Res.string.settings_session_revoke_confirm_title)
  map.put("settings_session_revoke_confirm_yes", Res.string.settings_session_revoke_confirm_yes)
  map.put("settings_subscription_active", Res.string.settings_subscription_active)
  map.put("settings_subscription_new", Res.string.settings_subscription_new)
  map.put("settings_subscription_renew", Res.string.settings_subscription_renew)
  map.put("settings_support", Res.string.settings_support)
  map.put("settings_support_bale_label", Res.string.settings_support_bale_label)
  map.put("settings_support_email_label", Res.string.settings_support_email_label)
  map.put("settings_support_phone_active_hours", Res.string.settings_support_phone_active_hours)
  map.put("settings_support_phone_label", Res.string.settings_support_phone_label)
  map.put("settings_support_sheet_title", Res.string.settings_support_sheet_title)
  map.put("settings_support_website_label", Res.string.settings_support_website_label)
  map.put("settings_title", Res.string.settings_title)
  // Final entry: 59 puts in all, one for each property declared above, so after the call the map
  // holds every settings string defined in this file.
  map.put("settings_version", Res.string.settings_version)
}

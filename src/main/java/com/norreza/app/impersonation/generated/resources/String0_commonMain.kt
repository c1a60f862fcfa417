/*
 * Declares lazily built StringResource accessors on Res.string, each pointing at one byte range of
 * a single compiled string file under commonMain, and registers all of them by key in a map the
 * caller passes in. Each accessor builds its object on first read and then reuses it. The
 * accessors share only the MD path prefix. The collect function reads every accessor in turn, so
 * calling it initializes all 23 of them.
 */
package com.norreza.app.impersonation.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix joined with "values/strings.commonMain.cvr" in every ResourceItem below. Changing it
 * moves all 23 lookups at once, so it must match where the resource files are packaged.
 */
private const val MD: String = "composeResources/com.norreza.app.impersonation.generated.resources/"

/**
 * The first argument is the id, which is "string:" plus the key, and the second is the bare key.
 * Both must stay in step with the property name and with the map key used further down. The single
 * ResourceItem has an empty qualifier set, so it is the only variant and applies with no locale or
 * other qualifier. Its last two numbers are the offset and size of this entry inside the .cvr
 * file, here bytes 10 through 51.
 */
internal val Res.string.admin_login_cancel: StringResource by lazy {
      StringResource("string:admin_login_cancel", "admin_login_cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 42),
      ))
    }

/**
 * Offsets follow one rule: each entry starts one byte after the previous one ends. For example, 10
 * + 42 = 52, so this entry begins at 53, and 53 + 47 = 100 puts the next one at 101. If one
 * entry's size changes, every later offset shifts, so these numbers must be regenerated together
 * rather than edited one at a time.
 */
internal val Res.string.admin_login_email_label: StringResource by lazy {
      StringResource("string:admin_login_email_label", "admin_login_email_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53, 47),
      ))
    }

internal val Res.string.admin_login_password_label: StringResource by lazy {
      StringResource("string:admin_login_password_label", "admin_login_password_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101, 54),
      ))
    }

internal val Res.string.admin_login_submit: StringResource by lazy {
      StringResource("string:admin_login_submit", "admin_login_submit", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156, 38),
      ))
    }

internal val Res.string.admin_login_success: StringResource by lazy {
      StringResource("string:admin_login_success", "admin_login_success", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 195, 99),
      ))
    }

internal val Res.string.admin_login_title: StringResource by lazy {
      StringResource("string:admin_login_title", "admin_login_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 295, 53),
      ))
    }

internal val Res.string.admin_menu_impersonate: StringResource by lazy {
      StringResource("string:admin_menu_impersonate", "admin_menu_impersonate", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 349, 74),
      ))
    }

internal val Res.string.admin_menu_preferences: StringResource by lazy {
      StringResource("string:admin_menu_preferences", "admin_menu_preferences", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 424, 62),
      ))
    }

internal val Res.string.admin_menu_title: StringResource by lazy {
      StringResource("string:admin_menu_title", "admin_menu_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 487, 52),
      ))
    }

/**
 * Same layout as the others. Entries are sorted alphabetically by key, and offsets rise in that
 * same order: 540 follows 487 + 52 = 539.
 */
internal val Res.string.god_mode_content_description: StringResource by lazy {
      StringResource("string:god_mode_content_description", "god_mode_content_description", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 540, 64),
      ))
    }

internal val Res.string.impersonation_banner_exit: StringResource by lazy {
      StringResource("string:impersonation_banner_exit", "impersonation_banner_exit", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 605, 97),
      ))
    }

internal val Res.string.impersonation_banner_message: StringResource by lazy {
      StringResource("string:impersonation_banner_message", "impersonation_banner_message", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 703, 132),
      ))
    }

internal val Res.string.impersonation_expired_message: StringResource by lazy {
      StringResource("string:impersonation_expired_message", "impersonation_expired_message", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 836, 101),
      ))
    }

internal val Res.string.pref_debug_biometric_enabled: StringResource by lazy {
      StringResource("string:pref_debug_biometric_enabled", "pref_debug_biometric_enabled", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 938, 84),
      ))
    }

internal val Res.string.pref_debug_biometric_offer_shown: StringResource by lazy {
      StringResource("string:pref_debug_biometric_offer_shown", "pref_debug_biometric_offer_shown", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1023, 120),
      ))
    }

internal val Res.string.pref_debug_dark_mode: StringResource by lazy {
      StringResource("string:pref_debug_dark_mode", "pref_debug_dark_mode", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1144, 56),
      ))
    }

internal val Res.string.pref_debug_home_remote_showcase: StringResource by lazy {
      StringResource("string:pref_debug_home_remote_showcase", "pref_debug_home_remote_showcase", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1201, 111),
      ))
    }

internal val Res.string.preferences_debug_title: StringResource by lazy {
      StringResource("string:preferences_debug_title", "preferences_debug_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1313, 63),
      ))
    }

internal val Res.string.user_picker_admin_logout: StringResource by lazy {
      StringResource("string:user_picker_admin_logout", "user_picker_admin_logout", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1377, 60),
      ))
    }

internal val Res.string.user_picker_close: StringResource by lazy {
      StringResource("string:user_picker_close", "user_picker_close", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1438, 37),
      ))
    }

internal val Res.string.user_picker_load_more: StringResource by lazy {
      StringResource("string:user_picker_load_more", "user_picker_load_more", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1476, 65),
      ))
    }

internal val Res.string.user_picker_search_hint: StringResource by lazy {
      StringResource("string:user_picker_search_hint", "user_picker_search_hint", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1542, 99),
      ))
    }

/**
 * Last entry: it spans offsets 1642 through 1698, the highest byte any accessor here reads from
 * the file.
 */
internal val Res.string.user_picker_title: StringResource by lazy {
      StringResource("string:user_picker_title", "user_picker_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1642, 57),
      ))
    }

/**
 * Call sites must opt in to InternalResourceApi. Each put stores the StringResource under its bare
 * key, not the "string:"-prefixed id, and reading Res.string.x here runs that property's lazy
 * initializer. Map.put replaces any existing value for the same key, so if the map already holds
 * one of these keys, the entry from this function wins. All 23 keys are distinct, so the order of
 * the puts does not change the result.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("admin_login_cancel", Res.string.admin_login_cancel)
  map.put("admin_login_email_label", Res.string.admin_login_email_label)
  map.put("admin_login_password_label", Res.string.admin_login_password_label)
  map.put("admin_login_submit", Res.string.admin_login_submit)
  map.put("admin_login_success", Res.string.admin_login_success)
  map.put("admin_login_title", Res.string.admin_login_title)
  map.put("admin_menu_impersonate", Res.string.admin_menu_impersonate)
  map.put("admin_menu_preferences", Res.string.admin_menu_preferences)
  map.put("admin_menu_title", Res.string.admin_menu_title)
  map.put("god_mode_content_description", Res.string.god_mode_content_description)
  map.put("impersonation_banner_exit", Res.string.impersonation_banner_exit)
  map.put("impersonation_banner_message", Res.string.impersonation_banner_message)
  map.put("impersonation_expired_message", Res.string.impersonation_expired_message)
  map.put("pref_debug_biometric_enabled", Res.string.pref_debug_biometric_enabled)
  map.put("pref_debug_biometric_offer_shown", Res.string.pref_debug_biometric_offer_shown)
  map.put("pref_debug_dark_mode", Res.string.pref_debug_dark_mode)
  map.put("pref_debug_home_remote_showcase", Res.string.pref_debug_home_remote_showcase)
  map.put("preferences_debug_title", Res.string.preferences_debug_title)
  map.put("user_picker_admin_logout", Res.string.user_picker_admin_logout)
  map.put("user_picker_close", Res.string.user_picker_close)
  map.put("user_picker_load_more", Res.string.user_picker_load_more)
  map.put("user_picker_search_hint", Res.string.user_picker_search_hint)
  // There are 23 puts, one per accessor above. A new accessor without a matching put here would be
  // reachable as a property but not by key lookup through the map.
  map.put("user_picker_title", Res.string.user_picker_title)
}

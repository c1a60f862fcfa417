/*
 * Declares 42 string resource handles as lazily built extension properties on Res.string, each
 * tying a key to one byte range in a single strings.commonMain.cvr file under the MD directory
 * prefix. Every property builds a StringResource holding exactly one ResourceItem with an empty
 * qualifier set, so the same bytes are used whatever the locale or theme. The byte ranges are laid
 * out back to back in key order, with one byte between each range and the next.
 * _collectCommonMainString0Resources reads every property once and stores it in a caller's map
 * under its bare key, which also forces each lazy initializer to run.
 */
package com.norreza.app.subscriptionplans.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix shared by every ResourceItem path below, so all 42 entries point into the same
 * file; renaming or moving that resource directory means changing this one value and nothing else.
 */
private const val MD: String = "composeResources/com.norreza.app.subscriptionplans.generated.resources/"

/**
 * StringResource and ResourceItem constructors carry the InternalResourceApi marker, so each
 * property that calls them must opt in; without this the declaration fails to compile.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.error_generic: StringResource by lazy {
      // The first argument is the id with a "string:" prefix, and the second is the bare key that
      // matches both the property name and the map key used in _collectCommonMainString0Resources.
      StringResource("string:error_generic", "error_generic",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 61),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_recommended: StringResource by lazy {
      StringResource("string:plan_recommended", "plan_recommended",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 72, 48),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_select_button: StringResource by lazy {
      StringResource("string:plan_select_button", "plan_select_button",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121, 54),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_toman_suffix: StringResource by lazy {
      StringResource("string:plan_toman_suffix", "plan_toman_suffix",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 176, 41),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_failed_back_button: StringResource by lazy {
      StringResource("string:purchase_failed_back_button", "purchase_failed_back_button",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 218, 87),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_failed_heading: StringResource by lazy {
      StringResource("string:purchase_failed_heading", "purchase_failed_heading",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 306, 67),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_failed_refund_note: StringResource by lazy {
      StringResource("string:purchase_failed_refund_note", "purchase_failed_refund_note",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 374, 183),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_failed_retry_button: StringResource by lazy {
      StringResource("string:purchase_failed_retry_button", "purchase_failed_retry_button",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 558, 60),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_failed_subtitle: StringResource by lazy {
      StringResource("string:purchase_failed_subtitle", "purchase_failed_subtitle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 619, 84),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_failed_title: StringResource by lazy {
      StringResource("string:purchase_failed_title", "purchase_failed_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 704, 61),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_failed_tracking_label: StringResource by lazy {
      StringResource("string:purchase_failed_tracking_label", "purchase_failed_tracking_label",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 766, 70),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_amount_label: StringResource by lazy {
      StringResource("string:purchase_overview_amount_label", "purchase_overview_amount_label",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 837, 78),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_bank_redirect_note: StringResource by lazy {
      StringResource("string:purchase_overview_bank_redirect_note", "purchase_overview_bank_redirect_note",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 916, 184),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_cancel_button: StringResource by lazy {
      StringResource("string:purchase_overview_cancel_button", "purchase_overview_cancel_button",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1101, 55),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_duration_label: StringResource by lazy {
      StringResource("string:purchase_overview_duration_label", "purchase_overview_duration_label",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1157, 68),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_extend_subscription: StringResource by lazy {
      StringResource("string:purchase_overview_extend_subscription", "purchase_overview_extend_subscription",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1226, 77),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_new_subscription: StringResource by lazy {
      StringResource("string:purchase_overview_new_subscription", "purchase_overview_new_subscription",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1304, 70),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_operation_type: StringResource by lazy {
      StringResource("string:purchase_overview_operation_type", "purchase_overview_operation_type",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1375, 68),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_pay_button: StringResource by lazy {
      StringResource("string:purchase_overview_pay_button", "purchase_overview_pay_button",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1444, 52),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_title: StringResource by lazy {
      StringResource("string:purchase_overview_title", "purchase_overview_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1497, 59),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_toman: StringResource by lazy {
      StringResource("string:purchase_overview_toman", "purchase_overview_toman",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1557, 47),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_overview_tracking_label: StringResource by lazy {
      StringResource("string:purchase_overview_tracking_label", "purchase_overview_tracking_label",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1605, 72),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_card_title: StringResource by lazy {
      StringResource("string:purchase_success_card_title", "purchase_success_card_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1678, 71),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_days_added_label: StringResource by lazy {
      StringResource("string:purchase_success_days_added_label", "purchase_success_days_added_label",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1750, 85),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_days_unit: StringResource by lazy {
      StringResource("string:purchase_success_days_unit", "purchase_success_days_unit",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1836, 42),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_duration: StringResource by lazy {
      StringResource("string:purchase_success_duration", "purchase_success_duration",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1879, 61),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_end_date: StringResource by lazy {
      StringResource("string:purchase_success_end_date", "purchase_success_end_date",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1941, 65),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_extend_subscription: StringResource by lazy {
      StringResource("string:purchase_success_extend_subscription", "purchase_success_extend_subscription",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2007, 76),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_heading: StringResource by lazy {
      StringResource("string:purchase_success_heading", "purchase_success_heading",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2084, 64),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_home_button: StringResource by lazy {
      StringResource("string:purchase_success_home_button", "purchase_success_home_button",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2149, 72),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_info_note: StringResource by lazy {
      StringResource("string:purchase_success_info_note", "purchase_success_info_note",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2222, 254),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_new_subscription: StringResource by lazy {
      StringResource("string:purchase_success_new_subscription", "purchase_success_new_subscription",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2477, 69),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_remaining_days: StringResource by lazy {
      StringResource("string:purchase_success_remaining_days", "purchase_success_remaining_days",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2547, 83),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_start_date: StringResource by lazy {
      StringResource("string:purchase_success_start_date", "purchase_success_start_date",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2631, 63),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_subtitle: StringResource by lazy {
      StringResource("string:purchase_success_subtitle", "purchase_success_subtitle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2695, 101),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.purchase_success_title: StringResource by lazy {
      StringResource("string:purchase_success_title", "purchase_success_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2797, 62),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.retry_label: StringResource by lazy {
      StringResource("string:retry_label", "retry_label",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2860, 43),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.select_device_add_prompt: StringResource by lazy {
      StringResource("string:select_device_add_prompt", "select_device_add_prompt",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2904, 96),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.select_device_no_devices: StringResource by lazy {
      StringResource("string:select_device_no_devices", "select_device_no_devices",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3001, 72),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.select_device_sheet_title: StringResource by lazy {
      StringResource("string:select_device_sheet_title", "select_device_sheet_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3074, 65),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.subscription_plans_subtitle: StringResource by lazy {
      StringResource("string:subscription_plans_subtitle", "subscription_plans_subtitle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3140, 103),
    )
  )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.subscription_plans_title: StringResource by lazy {
      StringResource("string:subscription_plans_title", "subscription_plans_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3244, 72),
    )
  )
}

/**
 * Marked with InternalResourceApi itself, not OptIn, so the opt-in requirement passes on: any
 * caller of this function must opt in or carry the marker as well.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.error_generic here runs its lazy initializer if nothing has read it yet, so
  // after this function returns every property has been built. The map key must equal the
  // StringResource's key argument so that lookups by name and by property give the same object.
  map.put("error_generic", Res.string.error_generic)
  map.put("plan_recommended", Res.string.plan_recommended)
  map.put("plan_select_button", Res.string.plan_select_button)
  map.put("plan_toman_suffix", Res.string.plan_toman_suffix)
  map.put("purchase_failed_back_button", Res.string.purchase_failed_back_button)
  map.put("purchase_failed_heading", Res.string.purchase_failed_heading)
  map.put("purchase_failed_refund_note", Res.string.purchase_failed_refund_note)
  map.put("purchase_failed_retry_button", Res.string.purchase_failed_retry_button)
  map.put("purchase_failed_subtitle", Res.string.purchase_failed_subtitle)
  map.put("purchase_failed_title", Res.string.purchase_failed_title)
  map.put("purchase_failed_tracking_label", Res.string.purchase_failed_tracking_label)
  map.put("purchase_overview_amount_label", Res.string.purchase_overview_amount_label)
  map.put("purchase_overview_bank_redirect_note", Res.string.purchase_overview_bank_redirect_note)
  map.put("purchase_overview_cancel_button", Res.string.purchase_overview_cancel_button)
  map.put("purchase_overview_duration_label", Res.string.purchase_overview_duration_label)
  map.put("purchase_overview_extend_subscription", Res.string.purchase_overview_extend_subscription)
  map.put("purchase_overview_new_subscription", Res.string.purchase_overview_new_subscription)
  map.put("purchase_overview_operation_type", Res.string.purchase_overview_operation_type)
  map.put("purchase_overview_pay_button", Res.string.purchase_overview_pay_button)
  map.put("purchase_overview_title", Res.string.purchase_overview_title)
  // purchase_overview_toman and plan_toman_suffix are stored under separate keys with separate
  // byte ranges, even though both names refer to the currency.
  map.put("purchase_overview_toman", Res.string.purchase_overview_toman)
  map.put("purchase_overview_tracking_label", Res.string.purchase_overview_tracking_label)
  map.put("purchase_success_card_title", Res.string.purchase_success_card_title)
  map.put("purchase_success_days_added_label", Res.string.purchase_success_days_added_label)
  map.put("purchase_success_days_unit", Res.string.purchase_success_days_unit)
  map.put("purchase_success_duration", Res.string.purchase_success_duration)
  map.put("purchase_success_end_date", Res.string.purchase_success_end_date)
  map.put("purchase_success_extend_subscription", Res.string.purchase_success_extend_subscription)
  map.put("purchase_success_heading", Res.string.purchase_success_heading)
  map.put("purchase_success_home_button", Res.string.purchase_success_home_button)
  map.put("purchase_success_info_note", Res.string.purchase_success_info_note)
  map.put("purchase_success_new_subscription", Res.string.purchase_success_new_subscription)
  map.put("purchase_success_remaining_days", Res.string.purchase_success_remaining_days)
  map.put("purchase_success_start_date", Res.string.purchase_success_start_date)
  map.put("purchase_success_subtitle", Res.string.purchase_success_subtitle)
  map.put("purchase_success_title", Res.string.purchase_success_title)
  // Entries are added in alphabetical order. That order only shows when the caller's map keeps
  // insertion order, such as a LinkedHashMap; lookup by key does not depend on it.
  map.put("retry_label", Res.string.retry_label)
  map.put("select_device_add_prompt", Res.string.select_device_add_prompt)
  map.put("select_device_no_devices", Res.string.select_device_no_devices)
  map.put("select_device_sheet_title", Res.string.select_device_sheet_title)
  map.put("subscription_plans_subtitle", Res.string.subscription_plans_subtitle)
  // The last entry. A property added above without a matching put here can still be read directly,
  // but cannot be found through the map by its key.
  map.put("subscription_plans_title", Res.string.subscription_plans_title)
}

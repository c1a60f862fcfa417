/*
 * Declares string resources for this module's common source set and provides a way to collect them
 * by key. Each property lazily builds one StringResource whose single ResourceItem has no
 * qualifiers and points at a byte range inside one shared strings.commonMain.cvr file under the MD
 * prefix. The collecting function writes every one of these properties into a caller-supplied map
 * keyed by the resource's short name. Reading any property, whether directly or through that map,
 * is what first creates its StringResource; nothing is built at file load.
 */
package norreza.core.designsystem.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every ResourceItem below, so all entries resolve inside one
 * package-specific resource directory; changing it moves every lookup at once.
 */
private const val MD: String = "composeResources/norreza.core.designsystem.generated.resources/"

/**
 * Each property is an extension on Res.string, delegated to Kotlin's default lazy, which is
 * synchronized, so the StringResource is created once on first read and the same instance is
 * returned afterwards. The opt-in is needed because the StringResource and ResourceItem
 * constructors are marked with InternalResourceApi.
 */
@OptIn(InternalResourceApi::class) internal val Res.string.all_categories_item_label: StringResource by lazy {
      // The first argument is the "string:"-prefixed id and the second is the bare key; the
      // collector below uses the bare key as its map key, so the two must stay in step when
      // renaming.
      StringResource("string:all_categories_item_label", "all_categories_item_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 53),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.balance_is: StringResource by lazy {
      StringResource("string:balance_is", "balance_is", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64, 30),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.cashback_is_label: StringResource by lazy {
      StringResource("string:cashback_is_label", "cashback_is_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 95, 41),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.cashback_label: StringResource by lazy {
      StringResource("string:cashback_label", "cashback_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137, 34),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.cashback_template: StringResource by lazy {
      StringResource("string:cashback_template", "cashback_template", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 172, 45),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.confirmation_cancel_label: StringResource by lazy {
      StringResource("string:confirmation_cancel_label", "confirmation_cancel_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 218, 49),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.confirmation_no_label: StringResource by lazy {
      StringResource("string:confirmation_no_label", "confirmation_no_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 268, 33),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.confirmation_ok_label: StringResource by lazy {
      StringResource("string:confirmation_ok_label", "confirmation_ok_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 302, 37),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.confirmation_yes_label: StringResource by lazy {
      StringResource("string:confirmation_yes_label", "confirmation_yes_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 340, 34),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.discount_is_label: StringResource by lazy {
      StringResource("string:discount_is_label", "discount_is_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 375, 37),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.discount_label: StringResource by lazy {
      StringResource("string:discount_label", "discount_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 413, 34),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.discount_template: StringResource by lazy {
      StringResource("string:discount_template", "discount_template", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 448, 45),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.email: StringResource by lazy {
      StringResource("string:email", "email", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 494, 21),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.hicoin: StringResource by lazy {
      StringResource("string:hicoin", "hicoin", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 516, 22),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.mail_place_holder: StringResource by lazy {
      StringResource("string:mail_place_holder", "mail_place_holder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 539, 57),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.no_device_add_device: StringResource by lazy {
      StringResource("string:no_device_add_device", "no_device_add_device", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 597, 64),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.no_device_title: StringResource by lazy {
      // Ends at 662 + 71 = 733, so the next range in the file is phone_place_holder at 734, not
      // phone.
      StringResource("string:no_device_title", "no_device_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 662, 71),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.phone: StringResource by lazy {
      // The declaration order here is by key, but the file order differs: phone starts at 785,
      // after phone_place_holder's range 734 to 783. Offsets must match the .cvr contents, not the
      // order of these declarations.
      StringResource("string:phone", "phone", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 785, 21),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.phone_place_holder: StringResource by lazy {
      // Occupies bytes 734 through 783 of the .cvr file, sitting between no_device_title and
      // phone.
      StringResource("string:phone_place_holder", "phone_place_holder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 734, 50),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.required_field_error_message: StringResource by lazy {
      StringResource("string:required_field_error_message", "required_field_error_message", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 807, 64),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.retry_label: StringResource by lazy {
      StringResource("string:retry_label", "retry_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 872, 31),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.scan_barcode: StringResource by lazy {
      StringResource("string:scan_barcode", "scan_barcode", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 904, 36),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.sms: StringResource by lazy {
      StringResource("string:sms", "sms", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 941, 15),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.start_login_label: StringResource by lazy {
      StringResource("string:start_login_label", "start_login_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 957, 33),
      ))
    }

@OptIn(InternalResourceApi::class) internal val Res.string.whatsapp: StringResource by lazy {
      // Last range in the file: bytes 991 through 1018.
      StringResource("string:whatsapp", "whatsapp", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 991, 28),
      ))
    }

/**
 * Fills the given map with all 25 string resources from this file, keyed by their bare key.
 * Because each value is a lazy property read, calling this creates every StringResource in the
 * file. Existing entries under the same keys are replaced, and the function neither clears the map
 * nor returns anything, so callers can merge several such collectors into one map.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each key must equal the second StringResource argument of its property; a mismatched key would
  // make lookups by name return the wrong resource or none.
  map.put("all_categories_item_label", Res.string.all_categories_item_label)
  map.put("balance_is", Res.string.balance_is)
  map.put("cashback_is_label", Res.string.cashback_is_label)
  map.put("cashback_label", Res.string.cashback_label)
  map.put("cashback_template", Res.string.cashback_template)
  map.put("confirmation_cancel_label", Res.string.confirmation_cancel_label)
  map.put("confirmation_no_label", Res.string.confirmation_no_label)
  map.put("confirmation_ok_label", Res.string.confirmation_ok_label)
  map.put("confirmation_yes_label", Res.string.confirmation_yes_label)
  map.put("discount_is_label", Res.string.discount_is_label)
  map.put("discount_label", Res.string.discount_label)
  map.put("discount_template", Res.string.discount_template)
  map.put("email", Res.string.email)
  map.put("hicoin", Res.string.hicoin)
  map.put("mail_place_holder", Res.string.mail_place_holder)
  map.put("no_device_add_device", Res.string.no_device_add_device)
  map.put("no_device_title", Res.string.no_device_title)
  map.put("phone", Res.string.phone)
  map.put("phone_place_holder", Res.string.phone_place_holder)
  map.put("required_field_error_message", Res.string.required_field_error_message)
  map.put("retry_label", Res.string.retry_label)
  map.put("scan_barcode", Res.string.scan_barcode)
  map.put("sms", Res.string.sms)
  map.put("start_login_label", Res.string.start_login_label)
  // Final entry; any resource added above also needs a line here, or lookups by name will not find
  // it.
  map.put("whatsapp", Res.string.whatsapp)
}

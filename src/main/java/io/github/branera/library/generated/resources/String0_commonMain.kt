/*
 * Declares one lazily built StringResource per common-main string key, plus a collector that
 * registers them all by key. Each accessor's ResourceItem has no qualifiers and points by offset
 * and size into the single shared strings.commonMain.cvr file. The collector is what fills
 * Res.allStringResources, and reading each property there forces its lazy construction.
 */
package io.github.branera.library.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/io.github.branera.library.generated.resources/"

/**
 * Each accessor is built once on first read, and Kotlin's default lazy synchronizes, so concurrent
 * first reads share one instance. The id is the key with "string:" in front, and the key must
 * match the one the collector uses. Though first by key, date lies at 536, right after
 * dateRangeStartHeadline ends at 535 (477 plus 58).
 */
public val Res.string.date: StringResource by lazy {
      StringResource("string:date", "date", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 536, 28)
      ))
    }

/**
 * Items are laid out in file order by offset, not by key order. For example, dateHint takes 10
 * plus 44, ending at 53, and dateInputHeadline starts at 55. Each later entry likewise starts one
 * past the previous end, so changing one size shifts every later offset.
 */
public val Res.string.dateHint: StringResource by lazy {
      StringResource("string:dateHint", "dateHint", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 10, 44)
      ))
    }

public val Res.string.dateInputHeadline: StringResource by lazy {
      StringResource("string:dateInputHeadline", "dateInputHeadline", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 55, 65)
      ))
    }

public val Res.string.dateInputTitle: StringResource by lazy {
      StringResource("string:dateInputTitle", "dateInputTitle", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 121, 54)
      ))
    }

public val Res.string.datePickerHeadline: StringResource by lazy {
      StringResource("string:datePickerHeadline", "datePickerHeadline", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 176, 58)
      ))
    }

public val Res.string.datePickerSwitchToInputMode: StringResource by lazy {
      StringResource("string:datePickerSwitchToInputMode", "datePickerSwitchToInputMode", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 235, 63)
      ))
    }

public val Res.string.datePickerSwitchToPickerMode: StringResource by lazy {
      StringResource("string:datePickerSwitchToPickerMode", "datePickerSwitchToPickerMode", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 299, 64)
      ))
    }

public val Res.string.datePickerTitle: StringResource by lazy {
      StringResource("string:datePickerTitle", "datePickerTitle", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 364, 55)
      ))
    }

public val Res.string.dateRangeEndHeadline: StringResource by lazy {
      StringResource("string:dateRangeEndHeadline", "dateRangeEndHeadline", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 420, 56)
      ))
    }

public val Res.string.dateRangeStartHeadline: StringResource by lazy {
      StringResource("string:dateRangeStartHeadline", "dateRangeStartHeadline", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 477, 58)
      ))
    }

/**
 * This is the longest entry, 251 long, starting at 565 and ending at 815.
 * error_year_not_valid_range then starts at 817 and is the last entry in the file.
 */
public val Res.string.error_pattern_not_valid: StringResource by lazy {
      StringResource("string:error_pattern_not_valid", "error_pattern_not_valid", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 565, 251)
      ))
    }

public val Res.string.error_year_not_valid_range: StringResource by lazy {
      StringResource("string:error_year_not_valid_range", "error_year_not_valid_range", setOf(
          ResourceItem(setOf(), "composeResources/io.github.branera.library.generated.resources/values/strings.commonMain.cvr", 817, 98)
      ))
    }

/**
 * Puts every accessor above into the caller's map under its key. put replaces any existing value
 * for the same key, so calling this twice still leaves twelve entries, not twenty-four. It is
 * marked InternalResourceApi, so callers must opt in, as the string map holder does.
 */
@InternalResourceApi
public fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("date", Res.string.date)
  map.put("dateHint", Res.string.dateHint)
  map.put("dateInputHeadline", Res.string.dateInputHeadline)
  map.put("dateInputTitle", Res.string.dateInputTitle)
  map.put("datePickerHeadline", Res.string.datePickerHeadline)
  map.put("datePickerSwitchToInputMode", Res.string.datePickerSwitchToInputMode)
  map.put("datePickerSwitchToPickerMode", Res.string.datePickerSwitchToPickerMode)
  map.put("datePickerTitle", Res.string.datePickerTitle)
  map.put("dateRangeEndHeadline", Res.string.dateRangeEndHeadline)
  map.put("dateRangeStartHeadline", Res.string.dateRangeStartHeadline)
  map.put("error_pattern_not_valid", Res.string.error_pattern_not_valid)
  map.put("error_year_not_valid_range", Res.string.error_year_not_valid_range)
}

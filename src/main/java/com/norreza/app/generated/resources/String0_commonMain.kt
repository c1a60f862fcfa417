/*
 * Declares four biometric-lock string resources as lazy properties on Res.string. Each is a byte
 * range in values/strings.commonMain.cvr with no qualifiers. The file also holds the collector
 * that allStringResources uses to fill its map.
 */
package com.norreza.app.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD =
  "composeResources/com.norreza.app.generated.resources/"

internal val Res.string.biometric_lock_title: StringResource by lazy {
      StringResource("string:biometric_lock_title", "biometric_lock_title",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      261, 60),
    )
)
    }

internal val Res.string.biometric_lock_subtitle: StringResource by lazy {
      StringResource("string:biometric_lock_subtitle", "biometric_lock_subtitle",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      109, 151),
    )
)
    }

internal val Res.string.biometric_lock_retry: StringResource by lazy {
      StringResource("string:biometric_lock_retry", "biometric_lock_retry",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      56, 52),
    )
)
    }

/**
 * Covers bytes 10 to 54. Retry starts at 56, subtitle at 109 and title at 261, each one byte past
 * the previous end, so the ranges follow key order and never overlap.
 */
internal val Res.string.biometric_lock_cancel: StringResource by lazy {
      StringResource("string:biometric_lock_cancel", "biometric_lock_cancel",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      10, 45),
    )
)
    }

/**
 * Adds the four entries in key order; a repeated key would overwrite the earlier value.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("biometric_lock_cancel", Res.string.biometric_lock_cancel)
  map.put("biometric_lock_retry", Res.string.biometric_lock_retry)
  map.put("biometric_lock_subtitle", Res.string.biometric_lock_subtitle)
  map.put("biometric_lock_title", Res.string.biometric_lock_title)
}

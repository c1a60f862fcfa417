/*
 * Declares the common-main string resources as lazily built extension properties on Res.string,
 * each pointing at a byte range in one shared strings file under the MD prefix. It also registers
 * all five, keyed by their plain names, in a map the caller supplies.
 */
@file:OptIn(InternalResourceApi::class)

package com.norreza.app.notifications.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/com.norreza.app.notifications.generated.resources/"

/**
 * Built once, on first access, by lazy. The empty qualifier set makes this the only, unqualified
 * variant, read from offset 10 for 53 bytes.
 */
internal val Res.string.error_generic: StringResource by lazy {
      StringResource("string:error_generic", "error_generic", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 53),
      ))
    }

internal val Res.string.notifications_empty_subtitle: StringResource by lazy {
      StringResource("string:notifications_empty_subtitle", "notifications_empty_subtitle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64, 212),
      ))
    }

internal val Res.string.notifications_empty_title: StringResource by lazy {
      StringResource("string:notifications_empty_title", "notifications_empty_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 277, 77),
      ))
    }

internal val Res.string.notifications_title: StringResource by lazy {
      StringResource("string:notifications_title", "notifications_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 355, 51),
      ))
    }

internal val Res.string.retry_label: StringResource by lazy {
      StringResource("string:retry_label", "retry_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 407, 43),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("error_generic", Res.string.error_generic)
  map.put("notifications_empty_subtitle", Res.string.notifications_empty_subtitle)
  map.put("notifications_empty_title", Res.string.notifications_empty_title)
  map.put("notifications_title", Res.string.notifications_title)
  map.put("retry_label", Res.string.retry_label)
}

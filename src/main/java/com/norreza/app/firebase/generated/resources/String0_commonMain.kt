/*
 * Declares eight string resources as lazy extension properties on Res.string. Each one names a
 * byte range inside the single values/strings.commonMain.cvr file under the MD prefix. A collector
 * puts all eight into a caller's map, keyed by resource name. Every entry has an empty qualifier
 * set, so the same range serves any locale or configuration. The text itself is read from that
 * range only when the resource is resolved, not here.
 */
package com.norreza.app.firebase.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every entry below; each entry's file is found only through this prefix,
 * so it has to match the folder the resource files are packaged under.
 */
private const val MD =
  "composeResources/com.norreza.app.firebase.generated.resources/"

/**
 * Built once, on first access, by lazy. The id carries the string: type prefix while the key is
 * the bare name. The two numbers are byte offset and length, so this entry covers bytes 917 to
 * 1013.
 */
internal val Res.string.notification_permission_title: StringResource by lazy {
      StringResource("string:notification_permission_title", "notification_permission_title",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      917, 97),
    )
)
    }

internal val Res.string.notification_permission_description: StringResource by lazy {
      StringResource("string:notification_permission_description", "notification_permission_description",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      583, 263),
    )
)
    }

internal val Res.string.notification_permission_grant: StringResource by lazy {
      StringResource("string:notification_permission_grant", "notification_permission_grant",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      847, 69),
    )
)
    }

internal val Res.string.notification_permission_deny: StringResource by lazy {
      StringResource("string:notification_permission_deny", "notification_permission_deny",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      526, 56),
    )
)
    }

internal val Res.string.notification_permission_denied_title: StringResource by lazy {
      StringResource("string:notification_permission_denied_title", "notification_permission_denied_title",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      449, 76),
    )
)
    }

/**
 * This entry has the lowest offset in the file and covers bytes 10 to 295; the next range starts
 * at 297. The ranges follow key order with one byte between each, so none of them overlap.
 */
internal val Res.string.notification_permission_denied_description: StringResource by lazy {
      StringResource("string:notification_permission_denied_description", "notification_permission_denied_description",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      10, 286),
    )
)
    }

internal val Res.string.notification_permission_denied_open_settings: StringResource by lazy {
      StringResource("string:notification_permission_denied_open_settings", "notification_permission_denied_open_settings",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      356, 92),
    )
)
    }

internal val Res.string.notification_permission_denied_dismiss: StringResource by lazy {
      StringResource("string:notification_permission_denied_dismiss", "notification_permission_denied_dismiss",
    setOf(
      ResourceItem(setOf(),
      "${MD}values/strings.commonMain.cvr",
      297, 58),
    )
)
    }

/**
 * Marked InternalResourceApi, so callers must opt in. Keys are added in alphabetical order, and
 * put replaces any earlier value stored under the same key.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("notification_permission_denied_description", Res.string.notification_permission_denied_description)
  map.put("notification_permission_denied_dismiss", Res.string.notification_permission_denied_dismiss)
  map.put("notification_permission_denied_open_settings", Res.string.notification_permission_denied_open_settings)
  map.put("notification_permission_denied_title", Res.string.notification_permission_denied_title)
  map.put("notification_permission_deny", Res.string.notification_permission_deny)
  map.put("notification_permission_description", Res.string.notification_permission_description)
  map.put("notification_permission_grant", Res.string.notification_permission_grant)
  map.put("notification_permission_title", Res.string.notification_permission_title)
}

/*
 * Declares the app-update strings as StringResource extensions on Res.string. Each is built lazily
 * on its first access and points, with an empty qualifier set, at one entry of the shared
 * values/strings.commonMain.cvr file under the MD prefix. _collectCommonMainString0Resources reads
 * every one of these properties and registers it under its bare name. That is how
 * ActualResourceCollectors fills allStringResources.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.norreza.app.appupdate.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This is the same directory prefix that Res.readBytes and Res.getUri prepend to a path.
 */
private const val MD: String = "composeResources/com.norreza.app.appupdate.generated.resources/"

/**
 * The delegate creates this StringResource at most once. Its id is the key with a "string:"
 * prefix, while the plain key is what the collector below uses as the map key.
 */
internal val Res.string.app_update_button: StringResource by 
      lazy { StringResource("string:app_update_button", "app_update_button",
      setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 57),
      )
      ) }

internal val Res.string.app_update_check_failed: StringResource by 
      lazy { StringResource("string:app_update_check_failed", "app_update_check_failed",
      setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68, 103),
      )
      ) }

internal val Res.string.app_update_dialog_title: StringResource by 
      lazy { StringResource("string:app_update_dialog_title", "app_update_dialog_title",
      setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 172, 79),
      )
      ) }

internal val Res.string.app_update_later: StringResource by 
      lazy { StringResource("string:app_update_later", "app_update_later",
      setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 252, 40),
      )
      ) }

internal val Res.string.app_update_up_to_date: StringResource by 
      lazy { StringResource("string:app_update_up_to_date", "app_update_up_to_date",
      setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 293, 85),
      )
      ) }

internal val Res.string.app_update_version_label: StringResource by 
      lazy { StringResource("string:app_update_version_label", "app_update_version_label",
      setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 379, 52),
      )
      ) }

/**
 * Building the map touches all six lazy properties, so every StringResource here is created at
 * that point. The map is keyed by the bare name, not the "string:" id. A repeated key would
 * replace the earlier entry.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("app_update_button", Res.string.app_update_button)
  map.put("app_update_check_failed", Res.string.app_update_check_failed)
  map.put("app_update_dialog_title", Res.string.app_update_dialog_title)
  map.put("app_update_later", Res.string.app_update_later)
  map.put("app_update_up_to_date", Res.string.app_update_up_to_date)
  map.put("app_update_version_label", Res.string.app_update_version_label)
}

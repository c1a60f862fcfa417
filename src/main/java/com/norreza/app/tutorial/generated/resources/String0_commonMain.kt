/*
 * Declares one StringResource per commonMain string key, each created on first access. Each one
 * points at a byte range inside the single shared strings.commonMain.cvr file. With an empty
 * qualifier set, each string has a single variant for every configuration. The collector at the
 * end registers all seven accessors by name for the allStringResources map.
 */
@file:OptIn(InternalResourceApi::class)

package com.norreza.app.tutorial.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This is the same directory prefix that Res.readBytes and Res.getUri add, so the file paths built
 * here resolve in the same place.
 */
private const val MD: String = "composeResources/com.norreza.app.tutorial.generated.resources/"

/**
 * The last two arguments are the byte offset and length within the .cvr file. This entry reads 81
 * bytes starting at offset 10, ending before tutorial_empty's range begins at 92.
 */
internal val Res.string.tutorial_detail_error: StringResource by lazy {
      StringResource("string:tutorial_detail_error", "tutorial_detail_error", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 81),
      ))
    }

internal val Res.string.tutorial_empty: StringResource by lazy {
      StringResource("string:tutorial_empty", "tutorial_empty", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92, 94),
      ))
    }

internal val Res.string.tutorial_list_action_granted: StringResource by lazy {
      StringResource("string:tutorial_list_action_granted", "tutorial_list_action_granted", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 266, 112),
      ))
    }

internal val Res.string.tutorial_list_action_note: StringResource by lazy {
      StringResource("string:tutorial_list_action_note", "tutorial_list_action_note", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 379, 213),
      ))
    }

internal val Res.string.tutorial_title: StringResource by lazy {
      StringResource("string:tutorial_title", "tutorial_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 640, 46),
      ))
    }

/**
 * This entry is declared out of offset order: its range, 187 to 264, sits between tutorial_empty
 * and tutorial_list_action_granted in the file. Declaration order therefore says nothing about the
 * file layout.
 */
internal val Res.string.tutorial_error: StringResource by lazy {
      StringResource("string:tutorial_error", "tutorial_error", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 187, 78),
      ))
    }

internal val Res.string.tutorial_retry: StringResource by lazy {
      StringResource("string:tutorial_retry", "tutorial_retry", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 593, 46),
      ))
    }

/**
 * Each key must equal the key argument of its StringResource. map.put overwrites on a duplicate
 * key, and reading each accessor here triggers its lazy construction.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("tutorial_detail_error", Res.string.tutorial_detail_error)
  map.put("tutorial_empty", Res.string.tutorial_empty)
  map.put("tutorial_error", Res.string.tutorial_error)
  map.put("tutorial_list_action_granted", Res.string.tutorial_list_action_granted)
  map.put("tutorial_list_action_note", Res.string.tutorial_list_action_note)
  map.put("tutorial_retry", Res.string.tutorial_retry)
  map.put("tutorial_title", Res.string.tutorial_title)
}

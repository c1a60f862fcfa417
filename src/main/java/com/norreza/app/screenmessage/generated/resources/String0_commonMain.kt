/*
 * Declares three string resources as lazy extension properties on Res.string and registers them by
 * name in a map the caller supplies, which is how allStringResources is filled.
 */
package com.norreza.app.screenmessage.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix for every item path here, matching the folder that Res reads from.
 */
private const val MD: String = "composeResources/com.norreza.app.screenmessage.generated.resources/"

/**
 * The empty qualifier set makes this the only variant, and the two numbers place this string
 * inside the shared strings.commonMain.cvr file.
 */
internal val Res.string.screen_message_cancel: StringResource by lazy {
      StringResource("string:screen_message_cancel", "screen_message_cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 41),
      ))
    }

internal val Res.string.screen_message_video_pause: StringResource by lazy {
      StringResource("string:screen_message_video_pause", "screen_message_video_pause",
          setOf(
            ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52, 62),
          ))
    }

internal val Res.string.screen_message_video_play: StringResource by lazy {
      StringResource("string:screen_message_video_play", "screen_message_video_play", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115, 57),
      ))
    }

/**
 * Keys drop the string: prefix, and reading each property here forces its lazy creation.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("screen_message_cancel", Res.string.screen_message_cancel)
  map.put("screen_message_video_pause", Res.string.screen_message_video_pause)
  map.put("screen_message_video_play", Res.string.screen_message_video_play)
}

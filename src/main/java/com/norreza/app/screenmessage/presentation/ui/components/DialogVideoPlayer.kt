/*
 * Passes the URL and modifier straight through to the platform video player, adding nothing of its
 * own.
 */
package com.norreza.app.screenmessage.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DialogVideoPlayer(
    url: String,
    modifier: Modifier = Modifier,
) {
    PlatformDialogVideoPlayer(
        url = url,
        modifier = modifier,
    )
}

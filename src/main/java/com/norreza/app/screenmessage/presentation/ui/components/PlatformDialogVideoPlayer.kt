/*
 * Shows a 200 dp tall black video box that plays one URL, with a playback bar laid over its bottom
 * edge. A single remembered player state is shared by the video surface and the bar. It is loaded
 * with the URL whenever the URL changes and destroyed when the composable leaves composition.
 */
package com.norreza.app.screenmessage.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XTheme

import io.github.rufenkhokhar.KMPPlayer
import io.github.rufenkhokhar.rememberKMPPlayerState

@Composable
fun PlatformDialogVideoPlayer(
    url: String,
    modifier: Modifier = Modifier,
) {
    val playerState = rememberKMPPlayerState()

    // Release the player when it leaves the composition
    DisposableEffect(playerState) {
        onDispose {
            playerState.destroy()
        }
    }

    // Keyed on url, so a new URL restarts this effect and reloads the same player instead of
    // creating another, with looping switched off each time.
    LaunchedEffect(url) {
        playerState.setFileUrl(url)
        playerState.setVideoLoop(false)
    }

    // Width follows the parent while height stays fixed, and the black background fills any area
    // the video leaves uncovered.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(Color.Black),
    ) {
        // Drawn before the bar, so the bar sits on top of the video.
        KMPPlayer(
            playerState,
            false,
            Modifier.fillMaxSize(),
        )
        VideoPlaybackBar(
            playerState,
            Modifier.align(Alignment.BottomCenter),
        )
    }
}

@Preview
@Composable
private fun PlatformDialogVideoPlayerPreview() {
    XTheme {
        PlatformDialogVideoPlayer(url = "")
    }
}

/*
 * Renders a compact video control row with a play/pause toggle and "elapsed / total" time labels.
 * Position and duration are kept in local Compose state and filled from the player's event stream:
 * Playing events set both, and Ended moves the position to the player's duration. The playing flag
 * is read from the player on each recomposition, not from events. Times are shown as mm:ss or
 * h:mm:ss by a private formatter.
 */
package com.norreza.app.screenmessage.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.screenmessage.generated.resources.Res
import com.norreza.app.screenmessage.generated.resources.screen_message_video_pause
import com.norreza.app.screenmessage.generated.resources.screen_message_video_play

import io.github.rufenkhokhar.KMPPlayerEvent
import io.github.rufenkhokhar.KMPPlayerState

import kotlin.ranges.coerceAtLeast

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun VideoPlaybackBar(
    playerState: KMPPlayerState,
    modifier: Modifier = Modifier,
) {
    // Keyed on playerState, so the event flow is fetched once per player instance and fetched
    // again only when a different player is passed in.
    val playerEvents = remember(playerState) { playerState.observePlayerEvent() }
    // Ideal is the value used until the flow emits. It falls into the else branch below, so the
    // labels start at 00:00 / 00:00.
    val playerEvent by playerEvents.collectAsState(KMPPlayerEvent.Ideal)
    // These remember calls have no key, so switching to another playerState keeps the old position
    // and duration until a Playing event replaces them.
    var positionMs by remember { mutableStateOf(0L) }
    var durationMs by remember { mutableStateOf(0L) }

    // Restarts for each new event value. Events other than Playing and Ended leave the last shown
    // times unchanged.
    LaunchedEffect(playerEvent) {
        when (val event = playerEvent) {
            is KMPPlayerEvent.Playing -> {
                positionMs = event.currentPosition
                durationMs = event.duration
            }

            KMPPlayerEvent.Ended -> {
                // Uses the player's own duration, not a field of the event, and leaves durationMs
                // as it was.
                positionMs = playerState.duration
            }

            else -> Unit
        }
    }

    // Read once per composition, so the click handler and the icon both use the same value.
    val isPlaying = playerState.isPlaying()

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.92f))
                .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        XIconButton(
            onClick = {
                if (isPlaying) playerState.pause() else playerState.play()
            },
            modifier = Modifier.size(32.dp),
        ) {
            Icon(
                imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription =
                    stringResource(
                        if (isPlaying) {
                            Res.string.screen_message_video_pause
                        } else {
                            Res.string.screen_message_video_play
                        },
                    ),
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        XText(
            text = formatPlaybackTime(positionMs),
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = numberFont,
            style = MaterialTheme.typography.labelSmall,
        )
        XText(
            text = "/",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        XText(
            text = formatPlaybackTime(durationMs),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontFamily = numberFont,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

// Formats as mm:ss, or h:mm:ss when at least one hour long.
private fun formatPlaybackTime(milliseconds: Long): String {
    // Integer division drops partial seconds, so 999 ms gives 0, and negative input is clamped to
    // 0. For example, 3_725_000 ms gives 3725 s, which is 1 h, 2 min and 5 s and prints as
    // "1:02:05". An input of 65_000 ms gives "01:05". Hours are never zero-padded, while minutes
    // and seconds always have two digits.
    val totalSeconds = (milliseconds / 1_000L).coerceAtLeast(0L)
    val hours = totalSeconds / 3_600L
    val minutes = totalSeconds % 3_600L / 60L
    val seconds = totalSeconds % 60L
    val minutesText = minutes.toString().padStart(length = 2, padChar = '0')
    val secondsText = seconds.toString().padStart(length = 2, padChar = '0')
    return if (hours > 0L) {
        "$hours:$minutesText:$secondsText"
    } else {
        "$minutesText:$secondsText"
    }
}

@Preview
@Composable
private fun VideoPlaybackBarPreview() {
    XTheme {
    }
}

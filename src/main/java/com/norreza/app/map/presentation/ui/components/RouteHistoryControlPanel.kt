/*
 * Draws the route-history playback panel: a card with a title and exit button, a seek slider, a
 * row of start, current and end timestamps, and a row with a speed menu, a play/pause button and a
 * show-stops switch. Every value shown is read from one RouteHistoryState, and every user action
 * leaves through a callback. The panel never changes playback itself; the only state it keeps is
 * whether the speed menu is open. The slider, labels, icon and switch change only after the caller
 * passes in an updated state.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XDropDown
import com.norreza.app.designsystem.XDropdownMenuItem
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XSlider
import com.norreza.app.designsystem.XSwitch
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_history_from_prefix
import com.norreza.app.map.generated.resources.map_history_pause
import com.norreza.app.map.generated.resources.map_history_play
import com.norreza.app.map.generated.resources.map_history_play_speed
import com.norreza.app.map.generated.resources.map_history_show_stops
import com.norreza.app.map.generated.resources.map_history_title
import com.norreza.app.map.generated.resources.map_history_to_prefix
import com.norreza.app.map.generated.resources.pause
import com.norreza.app.map.generated.resources.play_arrow
import com.norreza.app.map.presentation.RouteHistoryState
import com.norreza.app.map.presentation.ui.ROUTE_PLAYBACK_SPEED_OPTIONS
import com.norreza.app.map.presentation.ui.formatJalaliDateTime
import com.norreza.app.map.presentation.ui.millisToProgress

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The public entry point, and stateless: it draws a snapshot of state and passes every action to
 * the caller. The private rows below receive only plain values and callbacks, never the state
 * object.
 */
@Composable
fun RouteHistoryControlPanel(
    state: RouteHistoryState,
    onSeek: (Float) -> Unit,
    onPlayPauseClick: () -> Unit,
    onPlaySpeedSelected: (Int) -> Unit,
    onShowStopsChanged: (Boolean) -> Unit,
    onExitClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The slider position is recomputed from the three timestamps on every recomposition, so when
    // the caller advances currentMillis during playback, the slider moves with it.
    val progress = millisToProgress(state.currentMillis, state.fromMillis, state.toMillis)
    XCard(
        modifier = modifier.fillMaxWidth(),
        shape = PanelShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
        elevation = CardDefaults.cardElevation(defaultElevation = 24.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                XText(
                    text = stringResource(Res.string.map_history_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall,
                )
                XOutlinedButton(
                    onClick = onExitClick,
                    contentPadding = PaddingValues(horizontal = 10.dp),
                ) {
                    // The button label is supplied by exitLabel, which receives this button's
                    // content scope.
                    ComposableSingletonsRouteHistoryControlPanel.exitLabel(this)
                }
            }
            // The slider's reported value goes to onSeek unchanged. The panel does not convert it
            // back to milliseconds, so the caller must interpret it on the same scale that
            // millisToProgress produces.
            XSlider(
                value = progress,
                onValueChange = onSeek,
                modifier = Modifier.fillMaxWidth(),
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.primary,
                    activeTrackColor = MaterialTheme.colorScheme.primaryContainer,
                    inactiveTrackColor = MaterialTheme.colorScheme.outlineVariant,
                ),
            )
            // All three labels go through the same formatter, so the start, current and end times
            // always share one format.
            RouteHistoryDateTimeRow(
                fromText = formatJalaliDateTime(state.fromMillis),
                currentText = formatJalaliDateTime(state.currentMillis),
                toText = formatJalaliDateTime(state.toMillis),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            RouteHistoryControlsRow(
                playSpeedMultiplier = state.playSpeedMultiplier,
                isPlaying = state.isPlaying,
                showStops = state.showStops,
                onPlayPauseClick = onPlayPauseClick,
                onPlaySpeedSelected = onPlaySpeedSelected,
                onShowStopsChanged = onShowStopsChanged,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Shows three labels side by side. The outer two carry localized prefixes, and the current time in
 * the middle uses a stronger colour so it stands out.
 */
@Composable
private fun RouteHistoryDateTimeRow(
    fromText: String,
    currentText: String,
    toText: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each of the three labels has weight 1f, so each gets a third of the row no matter how
        // long its text is.
        XText(
            text = "${stringResource(Res.string.map_history_from_prefix)} $fromText",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontFamily = numberFont,
        )
        XText(
            text = currentText,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = numberFont,
        )
        XText(
            text = "${stringResource(Res.string.map_history_to_prefix)} $toText",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontFamily = numberFont,
        )
    }
}

/**
 * Holds the speed menu, play/pause button and show-stops switch. Its layout keeps the play/pause
 * button in the middle of the row.
 */
@Composable
private fun RouteHistoryControlsRow(
    playSpeedMultiplier: Int,
    isPlaying: Boolean,
    showStops: Boolean,
    onPlayPauseClick: () -> Unit,
    onPlaySpeedSelected: (Int) -> Unit,
    onShowStopsChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Whether the menu is open is local UI state that survives recomposition through remember. The
    // selected speed is not stored here; it always comes from playSpeedMultiplier.
    var isSpeedMenuExpanded by remember { mutableStateOf(false) }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box wraps both the button and the dropdown so the menu opens anchored to the speed
        // button. Its weight of 1f matches the weight of the switch group at the other end, which
        // keeps the 42dp play button centred.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            XOutlinedButton(
                onClick = { isSpeedMenuExpanded = true },
                contentPadding = PaddingValues(horizontal = 10.dp),
            ) {
                // Shows the current multiplier from the caller, so a new selection appears here
                // only after the caller's state changes.
                XText(
                    text = "${stringResource(Res.string.map_history_play_speed)} ×${playSpeedMultiplier.toPersianDigits()}",
                    style = MaterialTheme.typography.labelSmall,
                    fontFamily = numberFont,
                )
            }
            XDropDown(
                expanded = isSpeedMenuExpanded,
                onDismissRequest = { isSpeedMenuExpanded = false },
            ) {
                // One menu item per allowed multiplier. A click reports the choice first and then
                // closes the menu; closing does not depend on the caller accepting the new speed.
                ROUTE_PLAYBACK_SPEED_OPTIONS.forEach { multiplier ->
                    XDropdownMenuItem(
                        text = { XText(text = "×${multiplier.toPersianDigits()}", fontFamily = numberFont) },
                        onClick = {
                            onPlaySpeedSelected(multiplier)
                            isSpeedMenuExpanded = false
                        },
                    )
                }
            }
        }
        XIconButton(
            onClick = onPlayPauseClick,
            modifier = Modifier.size(42.dp),
        ) {
            // The icon and its content description switch on the same isPlaying flag. While
            // playing, both describe the pause action that a tap will trigger.
            XIcon(
                painter = painterResource(if (isPlaying) Res.drawable.pause else Res.drawable.play_arrow),
                contentDescription = stringResource(
                    if (isPlaying) Res.string.map_history_pause else Res.string.map_history_play,
                ),
                modifier = Modifier.size(26.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
        // The text and switch are pushed to the end of their half of the row, mirroring the speed
        // button's placement at the start.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            XText(
                text = stringResource(Res.string.map_history_show_stops),
                modifier = Modifier.padding(end = 4.dp),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Scaling makes the switch look smaller, but Modifier.scale only changes how it is
            // drawn, not the space it takes up, so the row still reserves the switch's full size.
            XSwitch(
                checked = showStops,
                onCheckedChange = onShowStopsChanged,
                modifier = Modifier.scale(0.75f),
            )
        }
    }
}

/**
 * Converts each ASCII digit of the number into the Persian digit at the same index and keeps all
 * other characters. For example, 12 becomes the Persian digits for one and two, and a minus sign
 * is kept as it is.
 */
private fun Int.toPersianDigits(): String {
    val persianDigits = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    return toString().map { char ->
        if (char.isDigit()) persianDigits[char - '0'] else char
    }.joinToString("")
}

/**
 * Design-time preview only, rendered with the light theme.
 */
@Preview(showBackground = true)
@Composable
private fun RouteHistoryControlPanelPreview() {
    XTheme(darkTheme = false) {
        ComposableSingletonsRouteHistoryControlPanel.preview()
    }
}

/**
 * Corner shape for the panel card, kept at file level so one instance is shared across every
 * recomposition.
 */
private val PanelShape = RoundedCornerShape(12.dp)

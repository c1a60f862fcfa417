/*
 * Shows a dialog with a map centred on one device's reported position, with small chips for
 * coordinates, last update time and speed laid over the map, and a full-width close button below
 * it. DevicePositionDialog wraps the content in XDialog, and the same onDismiss callback reaches
 * both the dialog's own dismissal and the close button. DevicePositionDialogContent turns
 * DevicePositionDialogState into display strings, reads the selected map engine, and draws
 * MapSurface under a bottom-left column of PositionInfoChip items.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.norreza.app.common.util.speedKnotsToKmh
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_car_marker_title
import com.norreza.app.map.generated.resources.map_device_position_close
import com.norreza.app.map.generated.resources.map_device_position_coordinates
import com.norreza.app.map.generated.resources.map_device_position_title
import com.norreza.app.map.generated.resources.map_last_update_prefix
import com.norreza.app.map.presentation.ui.MapLocationMarkerLabels
import com.norreza.app.map.presentation.ui.formatLastUpdate
import com.norreza.app.map.presentation.ui.rememberMapEngineSelection
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource

/**
 * Holds no state of its own, so it stays on screen for as long as the caller keeps composing it.
 */
@Composable
fun DevicePositionDialog(
    state: DevicePositionDialogState,
    onDismiss: () -> Unit
) {
    XDialog(
        onDismiss = onDismiss,
    ) {
        DevicePositionDialogContent(
            state = state,
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun DevicePositionDialogContent(
    state: DevicePositionDialogState,
    onDismiss: () -> Unit
) {
    // Only a null name falls back to the car marker title; an empty but non-null name is passed to
    // the map label as it is.
    val deviceName = state.deviceName ?: stringResource(Res.string.map_car_marker_title)
    // Each value is rounded to six decimals, so the preview's 35.6892 becomes "35.689200".
    val coordinates = "${stringResource(Res.string.map_device_position_coordinates)}: " +
        "${state.latitude.formatCoordinate()}, ${state.longitude.formatCoordinate()}"
    // A blank fixTime yields an empty string, and the chip check further down uses that to leave
    // out the last-update chip.
    val lastUpdate = if (state.fixTime.isNotBlank()) {
        "${stringResource(Res.string.map_last_update_prefix)}: ${formatLastUpdate(state.fixTime)}"
    } else ""

    // toInt drops the fraction, so any converted speed under 1 km/h becomes 0, and the speed chip
    // is then hidden.
    val speedKmh = speedKnotsToKmh(state.speed).toInt()
    val selectedEngine = rememberMapEngineSelection().selectedEngine

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        XText(
            text = stringResource(Res.string.map_device_position_title),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The fixed height and the clip give the map a bounded, rounded area. Box draws its
        // children in order, so the chip column declared after the map sits on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(DevicePositionMapHeight)
                .clip(DevicePositionMapShape)
        ) {
            // The fix is passed as the car position, which the map centres on. No user position or
            // route is given to the map.
            MapSurface(
                selectedEngine = selectedEngine,
                carPosition = LatLng(state.latitude, state.longitude),
                userLocation = null,
                historyRoute = persistentListOf(),
                isolatedMapInstance = true,
                locationMarkerLabels = MapLocationMarkerLabels(
                    userLabel = "",
                    carLabel = deviceName
                ),
                modifier = Modifier.fillMaxSize()
            )

            // Aligned to the bottom-left corner of the map box; spacedBy puts a 6 dp gap only
            // between chips that are actually shown.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The coordinates chip is always shown, even when the position is 0.0, 0.0.
                PositionInfoChip(text = coordinates)
                if (lastUpdate.isNotBlank()) {
                    PositionInfoChip(text = lastUpdate)
                }
                // Zero and negative values are both hidden, so a stationary device shows only the
                // coordinates and time chips.
                if (speedKmh > 0) {
                    PositionInfoChip(text = "$speedKmh km/h")
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        XButton(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth()
        ) {
            XText(text = stringResource(Res.string.map_device_position_close))
        }
    }
}

@Composable
private fun PositionInfoChip(
    text: String
) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.88f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    ) {
        XText(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Always six fractional digits with rounding; for example 51.3890 becomes "51.389000".
 */
private fun Double.formatCoordinate(): String = "%.6f".format(this)

@PreviewLightDark
@Composable
private fun DevicePositionDialogContentPreview() {
    XTheme {
        // The preview feeds a non-blank fixTime and a positive speed, so all three chips are
        // drawn.
        DevicePositionDialogContent(
            state = DevicePositionDialogState(
                latitude = 35.6892,
                longitude = 51.3890,
                fixTime = "1.2 مین پیش",
                speed = 12.0,
                deviceName = "پیکان من"
            ),
            onDismiss = {}
        )
    }
}

/**
 * Shared by the map box's height and clip; changing either one resizes or reshapes only the map
 * area, not the dialog padding.
 */
private val DevicePositionMapHeight = 280.dp
private val DevicePositionMapShape = RoundedCornerShape(12.dp)

/*
 * Shows a card that puts a 200.dp map with a single car marker above a text line when a position
 * is known, and otherwise shows only that text line. The same label string captions the marker and
 * fills the text line, so the caller decides whether it reads as coordinates or as a missing-value
 * message.
 */
package com.norreza.app.sms.alarm.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.presentation.ui.MapLocationMarkerLabels
import com.norreza.app.map.presentation.ui.components.MapSurface
import com.norreza.app.map.presentation.ui.rememberMapEngineSelection
import kotlinx.collections.immutable.persistentListOf

/**
 * The alarm position on a small map with its coordinates below; without a position only the label
 * (the missing-value text) is shown.
 */
@Composable
fun SmsAlarmMapCard(
    latLng: LatLng?,
    label: String,
    modifier: Modifier = Modifier,
) {
    XCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // A null latLng skips MapSurface entirely, so no map is composed for a message without a
        // position.
        if (latLng != null) {
            // The fixed height gives the map a bounded box; MapSurface's fillMaxSize then fills
            // exactly those 200.dp.
            Box(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                // Only carPosition is set, with no user location and an empty route, so the alarm
                // position is the only point handed to the map.
                MapSurface(
                    selectedEngine = rememberMapEngineSelection().selectedEngine,
                    carPosition = latLng,
                    userLocation = null,
                    historyRoute = persistentListOf(),
                    isolatedMapInstance = true,
                    locationMarkerLabels = MapLocationMarkerLabels(userLabel = "", carLabel = label),
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // Drawn in both branches, in numberFont so coordinate digits use the number typeface.
        XText(
            label,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontFamily = numberFont),
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

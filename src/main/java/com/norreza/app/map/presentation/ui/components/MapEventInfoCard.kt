/*
 * Draws a dismissible card for one map event: a circle tinted by event type, a bold type label,
 * the event time after a localized label, the free-text description, and a close button. Two
 * private helpers turn a MapEventType into a theme color and a string resource. Each uses a `when`
 * expression with no `else`, so it must cover every MapEventType value, and a new type needs a
 * branch in both. The card keeps no state: it shows whatever MapEvent it is given and only reports
 * the close tap. Three previews render one card per type in light and dark themes.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_event_car_on
import com.norreza.app.map.generated.resources.map_event_speed_alarm
import com.norreza.app.map.generated.resources.map_event_stop
import com.norreza.app.map.generated.resources.map_event_time_label
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.MapEventType

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Calling onDismiss does not hide the card by itself; the caller must stop composing it, for
 * example by clearing the selected event.
 */
@Composable
fun MapEventInfoCard(
    event: MapEvent,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so the card always takes the full width
    // that the caller's constraints allow.
    XCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The circle is a colored marker with no icon inside, so the event type shows here
            // only through the fill color from eventContainerColor.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(
                        color = eventContainerColor(event.type),
                        shape = CircleShape,
                    ),
            )

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives the text column whatever width is left after the 44dp circle, the
            // 12dp spacer and the 36dp button. Long descriptions then wrap instead of pushing the
            // close button off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                XText(
                    text = stringResource(eventLabelRes(event.type)),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // event.time is inserted exactly as given, with no formatting. A time of "10:19"
                // shows as the localized label, a colon, then "10:19", with numberFont used for
                // the digits.
                XText(
                    text = "${stringResource(Res.string.map_event_time_label)}: ${event.time}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = numberFont,
                )

                Spacer(modifier = Modifier.height(2.dp))

                XText(
                    text = event.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // A transparent container, zero elevation and zero padding make the 36dp button look
            // like a bare ✕ glyph while keeping a tappable area.
            XIconButton(
                onClick = onDismiss,
                modifier = Modifier.size(36.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                contentPadding = PaddingValues(0.dp),
                content = {
                    XText(text = "✕", style = MaterialTheme.typography.labelLarge)
                },
            )
        }
    }
}

@Composable
private fun eventContainerColor(type: MapEventType): Color {
    return when (type) {
        MapEventType.STOP -> MaterialTheme.colorScheme.errorContainer

        MapEventType.CAR_ON -> MaterialTheme.colorScheme.secondaryContainer

        MapEventType.SPEED_ALARM -> MaterialTheme.colorScheme.primaryContainer
    }
}

/**
 * The function returns only a resource key and does not need composition; MapEventInfoCard
 * resolves the key with stringResource.
 */
private fun eventLabelRes(type: MapEventType): StringResource =
    when (type) {
        MapEventType.STOP -> Res.string.map_event_stop
        MapEventType.CAR_ON -> Res.string.map_event_car_on
        MapEventType.SPEED_ALARM -> Res.string.map_event_speed_alarm
    }

@PreviewLightDark
@Composable
private fun MapEventInfoCardStopPreview() {
    XTheme {
        MapEventInfoCard(
            event = MapEvent(
                type = MapEventType.STOP,
                position = LatLng(35.6997, 51.3378),
                time = "10:19",
                description = "ایستاده - ۱۵ ثانیه",
            ),
            onDismiss = {},
        )
    }
}

/**
 * This preview shows the CAR_ON case, which picks secondaryContainer and the car-on label.
 */
@PreviewLightDark
@Composable
private fun MapEventInfoCardCarOnPreview() {
    XTheme {
        MapEventInfoCard(
            event = MapEvent(
                type = MapEventType.CAR_ON,
                position = LatLng(35.6997, 51.3378),
                time = "10:20",
                description = "روشن شد - ۵ ثانیه بعد",
            ),
            onDismiss = {},
        )
    }
}

/**
 * This preview shows the SPEED_ALARM case, which picks primaryContainer and the speed-alarm label.
 */
@PreviewLightDark
@Composable
private fun MapEventInfoCardSpeedPreview() {
    XTheme {
        MapEventInfoCard(
            event = MapEvent(
                type = MapEventType.SPEED_ALARM,
                position = LatLng(35.6997, 51.3378),
                time = "10:25",
                description = "تجاوز سرعت - ۹۰ km/h",
            ),
            onDismiss = {},
        )
    }
}

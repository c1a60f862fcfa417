/*
 * Holds composable lambdas as object values: a close icon meant for a row slot, and three previews
 * that each render MapEventInfoCard with a sample event and a no-op dismiss callback. The previews
 * differ only in where their event comes from: shared preview data, or one built inline.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.close
import com.norreza.app.map.generated.resources.map_event_dismiss
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.MapEventType
import com.norreza.app.map.presentation.MapPreviewData
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * As vals on an object, each lambda is created once, and that same instance is handed out on every
 * use.
 */
internal object ComposableSingletonsMapEventInfoCardKt {
    /**
     * The RowScope receiver means this can only be invoked inside a Row-style content slot; the
     * icon is fixed at 18dp and announced with the dismiss string.
     */
    internal val closeIcon: @Composable RowScope.() -> Unit = {
        XIcon(
            painter = painterResource(Res.drawable.close),
            contentDescription =
                stringResource(
                    Res.string.map_event_dismiss,
                ),
            modifier = Modifier.size(18f.dp),
        )
    }

    /**
     * Taking the event from MapPreviewData keeps this preview in step with other uses of the same
     * sample.
     */
    internal val sampleEventPreview: @Composable () -> Unit = {
        val sampleEvent = MapPreviewData.sampleEvent
        // Keeps one no-op dismiss callback across recompositions.
        val onDismiss = remember { {} }
        MapEventInfoCard(
            event = sampleEvent,
            onDismiss = onDismiss,
        )
    }

    /**
     * Builds a CAR_ON event inline at fixed coordinates (35.71, 51.40), with literal Persian time
     * and description text.
     */
    internal val carOnPreview: @Composable () -> Unit = {
        val event =
            MapEvent(
                type = MapEventType.CAR_ON,
                position = LatLng(latitude = 35.71, longitude = 51.40),
                time =
                    "۱۰:۴۵",
                description =
                    "وضعیت دسته خودرو تغییر کرد",
            )
        // Keeps one no-op dismiss callback across recompositions.
        val onDismiss = remember { {} }
        MapEventInfoCard(
            event = event,
            onDismiss = onDismiss,
        )
    }

    /**
     * Same layout as the sample preview, but it feeds the shared speed event so the card's speed
     * variant can be checked.
     */
    internal val speedEventPreview: @Composable () -> Unit = {
        val sampleSpeedEvent = MapPreviewData.sampleSpeedEvent
        // Keeps one no-op dismiss callback across recompositions.
        val onDismiss = remember { {} }
        MapEventInfoCard(
            event = sampleSpeedEvent,
            onDismiss = onDismiss,
        )
    }
}

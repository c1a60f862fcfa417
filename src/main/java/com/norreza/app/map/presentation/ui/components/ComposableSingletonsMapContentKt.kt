/*
 * Provides three preview lambdas that all delegate to MapContentPreviewDefaults and differ only in
 * what they override: nothing, the event, or the state.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.map.presentation.MapPreviewData
import com.norreza.app.map.presentation.RouteHistoryState
import kotlinx.collections.immutable.persistentListOf

/**
 * Composable lambdas used by the map content previews.
 */
object ComposableSingletonsMapContentKt {
    /**
     * Relies entirely on the default arguments of MapContentPreviewDefaults.
     */
    val mapContentDefaultPreview: @Composable () -> Unit = {
        MapContentPreviewDefaults()
    }

    /**
     * Only the event differs from the default preview.
     */
    val mapContentWithSpeedEventPreview: @Composable () -> Unit = {
        MapContentPreviewDefaults(event = MapPreviewData.sampleSpeedEvent)
    }

    /**
     * Overrides the state with a RouteHistoryState that has empty routePoints and stopEvents,
     * three positional Long values and isPlaying set to false; the third value lies between the
     * first two.
     */
    val mapContentWithHistoryPreview: @Composable () -> Unit = {
        MapContentPreviewDefaults(
            state =
                RouteHistoryState(
                    routePoints = persistentListOf(),
                    stopEvents = persistentListOf(),
                    1712185200000L,
                    1712271600000L,
                    1712228400000L,
                    isPlaying = false,
                ),
        )
    }
}

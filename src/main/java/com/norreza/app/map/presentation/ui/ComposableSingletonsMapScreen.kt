/*
 * Holds six fixed previews of the map screen, each a composable lambda that calls MapScreenRoot
 * with one MapUiModel state and a run of empty lambdas, so every callback the screen takes does
 * nothing. Each state is built inside its lambda, so it is rebuilt on every composition rather
 * than shared. Together the previews cover a known position, no selected event, loading, a
 * finished request with no position, position with history not yet requested, and a failed
 * request. Each lambda is stored once in a private field and exposed through an internal getter.
 */
package com.norreza.app.map.presentation.ui

import androidx.compose.runtime.Composable
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.map.presentation.MapPreviewData
import com.norreza.app.map.presentation.MapUiModel
import kotlinx.serialization.json.JsonPrimitive

/**
 * Only fields live here, and none of them is mutable, so reading them in any order gives the same
 * result.
 */
internal object ComposableSingletonsMapScreen {
    /**
     * Position at speed 0 with ignition false. The sample event is passed as selectedEvent.
     */
    private val selectedEventPreviewLambda: @Composable () -> Unit = {
        val success = UiState.Success(
            TraccarPositionResponse(
                id = 1,
                deviceId = 1,
                latitude = 35.6997,
                longitude = 51.3378,
                fixTime = "2024-04-04T10:35:00Z",
                speed = 0.0,
                attributes = mapOf(
                    "ignition" to JsonPrimitive(false),
                ),
            ),
        )
        MapScreenRoot(
            MapUiModel(
                carPositionState = success,
                selectedEvent = MapPreviewData.sampleEvent,
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Only selectedEvent is given, set to null. Every other field keeps MapUiModel's defaults.
     */
    private val noSelectedEventPreviewLambda: @Composable () -> Unit = {
        MapScreenRoot(
            MapUiModel(
                selectedEvent = null,
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Position is still loading.
     */
    private val loadingPreviewLambda: @Composable () -> Unit = {
        MapScreenRoot(
            MapUiModel(
                carPositionState = UiState.Loading,
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Success(null) marks a request that finished with no position, which differs from Loading and
     * Failed; every other field keeps the MapUiModel defaults.
     */
    private val noPositionPreviewLambda: @Composable () -> Unit = {
        MapScreenRoot(
            MapUiModel(
                carPositionState = UiState.Success(null),
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Uses the same stationary position as the selected-event preview but sets no selectedEvent.
     * historyState and overlayState are set to Uninitialized and routeHistoryState to null, so the
     * screen shows a known position while neither history nor overlay has been requested.
     */
    private val historyUninitializedPreviewLambda: @Composable () -> Unit = {
        MapScreenRoot(
            MapUiModel(
                carPositionState = UiState.Success(
                    TraccarPositionResponse(
                        id = 1,
                        deviceId = 1,
                        latitude = 35.6997,
                        longitude = 51.3378,
                        fixTime = "2024-04-04T10:35:00Z",
                        speed = 0.0,
                        attributes = mapOf(
                            "ignition" to JsonPrimitive(false),
                        ),
                    ),
                ),
                historyState = UiState.Uninitialized,
                overlayState = UiState.Uninitialized,
                routeHistoryState = null,
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Wraps an ErrorModel.Message in UiState.Failed, so the preview takes the screen's error path
     * with a fixed message text while the other fields keep their defaults.
     */
    private val failedPreviewLambda: @Composable () -> Unit = {
        MapScreenRoot(
            MapUiModel(
                carPositionState = UiState.Failed(
                    ErrorModel.Message(
                        message = "خطا در دریافت موقعیت",
                    ),
                ),
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Each getter returns its stored field, so repeated reads yield the same lambda instance
     * instead of a new one per access; the other five getters below follow the same pattern.
     */
    internal val historyUninitializedPreview: @Composable () -> Unit
        get() = historyUninitializedPreviewLambda

    internal val selectedEventPreview: @Composable () -> Unit
        get() = selectedEventPreviewLambda

    internal val noSelectedEventPreview: @Composable () -> Unit
        get() = noSelectedEventPreviewLambda

    internal val noPositionPreview: @Composable () -> Unit
        get() = noPositionPreviewLambda

    internal val loadingPreview: @Composable () -> Unit
        get() = loadingPreviewLambda

    internal val failedPreview: @Composable () -> Unit
        get() = failedPreviewLambda
}

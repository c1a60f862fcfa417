/*
 * Holds the immutable map screen state: loading states for the car position, route history, user
 * location and overlay, plus sheet flags, the history time window and the selected event. Derived
 * properties read the overlay only when it succeeded, and return empty overlay lists whenever
 * route history playback is active.
 */
package com.norreza.app.map.presentation

import com.norreza.app.common.UiState
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.presentation.ui.HistoryTimeRangePreset
import com.norreza.app.map.presentation.ui.MapOverlayPresentation
import com.norreza.app.map.presentation.ui.toPlaybackUi
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MapUiModel(
    val carPositionState: UiState<TraccarPositionResponse?> = UiState.Uninitialized,
    val historyState: UiState<ImmutableList<TraccarRoutePointResponse>> = UiState.Uninitialized,
    val userLocationState: UiState<LatLng> = UiState.Uninitialized,
    val overlayState: UiState<MapOverlayPresentation> = UiState.Uninitialized,
    val isHistorySheetOpen: Boolean = false,
    val isMeToCarSheetOpen: Boolean = false,
    val meToCarLocationState: UiState<LatLng> = UiState.Uninitialized,
    val historyFrom: Long? = null,
    val historyTo: Long? = null,
    val historyTimeRangePreset: HistoryTimeRangePreset = HistoryTimeRangePreset.Today,
    val deviceId: Int? = null,
    val deviceName: String? = null,
    val selectedEvent: MapEvent? = null,
    val routeHistoryState: RouteHistoryState? = null,
    val historyRangeError: String? = null,
    val isRefreshing: Boolean = false,
    val isOfflineStale: Boolean = false,
) {
    /**
     * Route history mode is defined solely by a non-null routeHistoryState, so there is no
     * separate flag to keep in sync.
     */
    val isRouteHistoryMode: Boolean
        get() = routeHistoryState != null

    val dayRoute: ImmutableList<LatLng>
        get() {
            // In route history mode the day route is empty whatever overlayState holds; mapEvents
            // and geofencePaths below apply the same check.
            if (isRouteHistoryMode) return persistentListOf()
            // Any overlay state other than Success fails the safe cast and yields an empty list
            // instead of null.
            return (overlayState as? UiState.Success<MapOverlayPresentation>)?.value?.dayRoute
                ?: persistentListOf()
        }

    val mapEvents: ImmutableList<MapEvent>
        get() {
            if (isRouteHistoryMode) return persistentListOf()
            return (overlayState as? UiState.Success<MapOverlayPresentation>)?.value?.mapEvents
                ?: persistentListOf()
        }

    val geofencePaths: ImmutableList<ImmutableList<LatLng>>
        get() {
            if (isRouteHistoryMode) return persistentListOf()
            return (overlayState as? UiState.Success<MapOverlayPresentation>)?.value?.geofencePaths
                ?: persistentListOf()
        }

    /**
     * Recomputed on every read from routeHistoryState, and null outside route history mode.
     */
    val routeHistoryPlayback: RouteHistoryPlaybackUi?
        get() = routeHistoryState?.toPlaybackUi()
}

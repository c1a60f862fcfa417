/*
 * Lays out the map screen. A full-size Box stacks the map surface, the map-engine switcher, and a
 * bottom panel that shows either the route-history playback controls or the info panel. When an
 * event is selected, an event card is raised above that panel. The history bottom sheet and the
 * me-to-car dialog are emitted after the Box, outside it, and appear only while their open flags
 * are true. Apart from the remembered engine selection, all data arrives as parameters and every
 * user action leaves through a callback, so the caller owns all other screen state.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.norreza.app.common.UiState
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.MapPreviewData
import com.norreza.app.map.presentation.RouteHistoryPlaybackUi
import com.norreza.app.map.presentation.RouteHistoryState
import com.norreza.app.map.presentation.ui.HistoryTimeRangePreset
import com.norreza.app.map.presentation.ui.rememberMapEngineSelection
import com.norreza.app.map.presentation.ui.toPlaybackUi

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun MapContent(
    carPosition: LatLng?,
    userLocation: LatLng?,
    historyRoute: ImmutableList<TraccarRoutePointResponse>,
    routeHistoryState: RouteHistoryState?,
    routeHistoryPlayback: RouteHistoryPlaybackUi?,
    dayRoute: ImmutableList<LatLng>,
    mapEvents: ImmutableList<MapEvent>,
    geofencePaths: ImmutableList<ImmutableList<LatLng>>,
    lastUpdate: String,
    isHistorySheetOpen: Boolean,
    isMeToCarSheetOpen: Boolean,
    meToCarLocationState: UiState<LatLng>,
    deviceName: String?,
    historyFrom: Long?,
    historyTo: Long?,
    historyTimeRangePreset: HistoryTimeRangePreset,
    historyState: UiState<ImmutableList<TraccarRoutePointResponse>>,
    historyRangeError: String?,
    selectedEvent: MapEvent?,
    onEventClick: (MapEvent) -> Unit,
    onEventDismiss: () -> Unit,
    onMeToCarClick: () -> Unit,
    onTrackHistoryClick: () -> Unit,
    onHistoryPresetSelected: (HistoryTimeRangePreset) -> Unit,
    onHistoryFromSelected: (Long) -> Unit,
    onHistoryToSelected: (Long) -> Unit,
    onHistorySubmit: () -> Unit,
    onHistoryDismiss: () -> Unit,
    onMeToCarDismiss: () -> Unit,
    onRouteHistorySeek: (Float) -> Unit,
    onRouteHistoryPlayPause: () -> Unit,
    onRouteHistoryPlaySpeedSelected: (Int) -> Unit,
    onRouteHistoryShowStopsChanged: (Boolean) -> Unit,
    onRouteHistoryExit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same selectedEngine feeds both MapSurface and MapProviderSwitcher, so the drawn map and
    // the switcher's current choice always come from one remembered selection.
    val engineSelection = rememberMapEngineSelection()
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Emitted first, so it sits lowest in the Box and every later child paints over it. It
        // gets both the raw historyRoute and the playback view of the route.
        MapSurface(
            selectedEngine = engineSelection.selectedEngine,
            carPosition = carPosition,
            userLocation = userLocation,
            historyRoute = historyRoute,
            routeHistoryPlayback = routeHistoryPlayback,
            dayRoute = dayRoute,
            mapEvents = mapEvents,
            geofencePaths = geofencePaths,
            onEventClick = onEventClick,
            modifier = Modifier.fillMaxSize(),
        )

        // Explicit TopEnd alignment overrides the Box's TopStart default for this child only.
        MapProviderSwitcher(
            selectedEngine = engineSelection.selectedEngine,
            availableEngines = engineSelection.availableEngines,
            isSelectionLocked = engineSelection.isSelectionLocked,
            providerConfig = engineSelection.providerConfig,
            onEngineSelected = engineSelection.onEngineSelected,
            modifier = Modifier.align(Alignment.TopEnd),
        )

        // Playback controls replace the info panel while a route history is shown
        if (routeHistoryState != null) {
            // Uses routeHistoryState, while MapSurface gets routeHistoryPlayback as a separate
            // parameter. The preview keeps the two matched by deriving the playback value from the
            // state with toPlaybackUi.
            RouteHistoryControlPanel(
                state = routeHistoryState,
                onSeek = onRouteHistorySeek,
                onPlayPauseClick = onRouteHistoryPlayPause,
                onPlaySpeedSelected = onRouteHistoryPlaySpeedSelected,
                onShowStopsChanged = onRouteHistoryShowStopsChanged,
                onExitClick = onRouteHistoryExit,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            )
        } else {
            // Uses the same bottom alignment and padding as the control panel, so swapping between
            // the two does not move the panel's position.
            MapInfoPanel(
                lastUpdate = lastUpdate,
                onMeToCarClick = onMeToCarClick,
                onTrackHistoryClick = onTrackHistoryClick,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            )
        }

        // The 200.dp bottom padding lifts the card clear of the bottom panel. Because the card is
        // emitted after that panel, it draws on top wherever the two overlap.
        if (selectedEvent != null) {
            MapEventInfoCard(
                event = selectedEvent,
                onDismiss = onEventDismiss,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 8.dp, end = 8.dp, bottom = 200.dp),
            )
        }
    }

    // Placed outside the Box, so Box alignment does not apply. The sheet stays composed for as
    // long as the caller passes true; calling onHistoryDismiss does not hide it here by itself.
    if (isHistorySheetOpen) {
        TrackHistoryBottomSheet(
            preset = historyTimeRangePreset,
            from = historyFrom,
            to = historyTo,
            historyState = historyState,
            historyRangeError = historyRangeError,
            onPresetSelected = onHistoryPresetSelected,
            onFromSelected = onHistoryFromSelected,
            onToSelected = onHistoryToSelected,
            onSubmit = onHistorySubmit,
            onDismiss = onHistoryDismiss,
        )
    }

    // Like the history sheet, this dialog is shown only by the flag. It reuses carPosition from
    // the map alongside its own location state.
    if (isMeToCarSheetOpen) {
        MeToCarDialog(
            carPosition = carPosition,
            deviceName = deviceName,
            meToCarLocationState = meToCarLocationState,
            onDismiss = onMeToCarDismiss,
        )
    }
}

/**
 * Default preview: no route-history state and no selected event, so only the map, the switcher and
 * the info panel appear.
 */
@PreviewLightDark
@Composable
private fun MapContentWithPositionPreview() {
    XTheme {
        MapContentPreviewDefaults()
    }
}

@PreviewLightDark
@Composable
private fun MapContentRouteHistoryPreview() {
    XTheme {
        ComposableSingletonsMapContentKt.mapContentWithHistoryPreview()
    }
}

@PreviewLightDark
@Composable
private fun MapContentWithEventSelectedPreview() {
    XTheme {
        // Passes a sample event so the event card is drawn over the info panel.
        MapContentPreviewDefaults(
            event = MapPreviewData.sampleSpeedEvent,
        )
    }
}

/**
 * Fills every MapContent parameter with fixed sample values and no-op callbacks. Both sheets are
 * closed, userLocation is null, and both UiState values start as Uninitialized. A null state gives
 * the info panel. A non-null state gives the control panel, with a matching playback value built
 * from it.
 */
@Composable
internal fun MapContentPreviewDefaults(
    state: RouteHistoryState? = null,
    event: MapEvent? = null,
) {
    MapContent(
        carPosition = LatLng(35.6997, 51.3378),
        userLocation = null,
        historyRoute = persistentListOf(),
        routeHistoryState = state,
        routeHistoryPlayback = state?.toPlaybackUi(),
        dayRoute = persistentListOf(),
        mapEvents = persistentListOf(),
        geofencePaths = persistentListOf(),
        lastUpdate = "۱۴۰۳/۰۱/۱۵ - ۱۰:۳۵",
        isHistorySheetOpen = false,
        isMeToCarSheetOpen = false,
        meToCarLocationState = UiState.Uninitialized,
        deviceName = "پژو ۲۰۶",
        historyFrom = null,
        historyTo = null,
        historyTimeRangePreset = HistoryTimeRangePreset.Today,
        historyState = UiState.Uninitialized,
        historyRangeError = null,
        selectedEvent = event,
        onEventClick = {},
        onEventDismiss = {},
        onMeToCarClick = {},
        onTrackHistoryClick = {},
        onHistoryPresetSelected = {},
        onHistoryFromSelected = {},
        onHistoryToSelected = {},
        onHistorySubmit = {},
        onHistoryDismiss = {},
        onMeToCarDismiss = {},
        onRouteHistorySeek = {},
        onRouteHistoryPlayPause = {},
        onRouteHistoryPlaySpeedSelected = {},
        onRouteHistoryShowStopsChanged = {},
        onRouteHistoryExit = {},
    )
}

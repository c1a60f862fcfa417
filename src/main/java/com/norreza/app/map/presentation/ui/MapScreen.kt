/*
 * Draws the map screen from a MapUiModel. MapScreen collects the view model's state and passes it,
 * along with the view model's methods as callbacks, into MapScreenRoot. MapScreenRoot holds no
 * state of its own and only chooses what to show. A missing device id comes first and shows the
 * add-device prompt. Otherwise the car position state picks a loading, failure or map view, and
 * the map view gets the derived coordinates, route and text plus every other field of the model.
 * The previews call MapScreenRoot directly with hand-built models and empty callbacks, one for
 * each of these branches.
 */
package com.norreza.app.map.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.MapPreviewData
import com.norreza.app.map.presentation.MapUiModel
import com.norreza.app.map.presentation.MapViewModel
import com.norreza.app.map.presentation.ui.components.FailedContent
import com.norreza.app.map.presentation.ui.components.LoadingContent
import com.norreza.app.map.presentation.ui.components.MapContent
import com.norreza.app.map.presentation.ui.components.NoDeviceContent
import kotlinx.collections.immutable.persistentListOf

/**
 * Ties MapScreenRoot to a MapViewModel, so all screen state comes from the view model and every
 * user action goes back to it; only onAddDeviceClick is left to the caller.
 */
@Composable
fun MapScreen(
    viewModel: MapViewModel,
    onAddDeviceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects the StateFlow only while the lifecycle is at least
    // STARTED and recomposes whenever a new MapUiModel is emitted.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
    // The me-to-car action is passed through rememberMeToCarClickAction instead of being handed
    // over directly like the other method references, so whatever that helper adds runs before or
    // around openMeToCarSheet.
    val onMeToCarClick = rememberMeToCarClickAction(viewModel::openMeToCarSheet)
    // Event dismissal has no method of its own; it calls selectEvent(null), so a null selection is
    // the closed state of the event sheet.
    MapScreenRoot(
        uiModel = uiModel,
        onAddDeviceClick = onAddDeviceClick,
        onRetry = viewModel::onRetry,
        onMeToCarClick = onMeToCarClick,
        onTrackHistoryClick = viewModel::openHistorySheet,
        onHistoryDismiss = viewModel::closeHistorySheet,
        onHistoryFromSelected = viewModel::setHistoryFrom,
        onHistoryToSelected = viewModel::setHistoryTo,
        onHistoryPresetSelected = viewModel::setHistoryTimeRangePreset,
        onHistorySubmit = viewModel::loadHistory,
        onEventClick = viewModel::selectEvent,
        onEventDismiss = { viewModel.selectEvent(null) },
        onMeToCarDismiss = viewModel::closeMeToCarSheet,
        onRouteHistorySeek = viewModel::seekRouteHistory,
        onRouteHistoryPlayPause = viewModel::toggleRouteHistoryPlayPause,
        onRouteHistoryPlaySpeedSelected = viewModel::setRouteHistoryPlaySpeed,
        onRouteHistoryShowStopsChanged = viewModel::setRouteHistoryShowStops,
        onRouteHistoryExit = viewModel::exitRouteHistory,
        modifier = modifier
    )
}

/**
 * Takes no view model, only plain state and lambdas, which lets the previews render each branch
 * without a real MapViewModel.
 */
@Composable
fun MapScreenRoot(
    uiModel: MapUiModel,
    onAddDeviceClick: () -> Unit,
    onRetry: () -> Unit,
    onMeToCarClick: () -> Unit,
    onTrackHistoryClick: () -> Unit,
    onHistoryDismiss: () -> Unit,
    onHistoryFromSelected: (Long) -> Unit,
    onHistoryToSelected: (Long) -> Unit,
    onHistoryPresetSelected: (HistoryTimeRangePreset) -> Unit,
    onHistorySubmit: () -> Unit,
    onEventClick: (MapEvent) -> Unit,
    onEventDismiss: () -> Unit,
    onMeToCarDismiss: () -> Unit,
    onRouteHistorySeek: (Float) -> Unit,
    onRouteHistoryPlayPause: () -> Unit,
    onRouteHistoryPlaySpeedSelected: (Int) -> Unit,
    onRouteHistoryShowStopsChanged: (Boolean) -> Unit,
    onRouteHistoryExit: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The device check wins over every other field, so a model with no device shows the
        // no-device prompt even while carPositionState is loading or has failed.
        if (uiModel.deviceId == null) {
            NoDeviceContent(onAddDeviceClick = onAddDeviceClick)
            // Leaves the Box content lambda early; without this return the car-position branch
            // below would also be drawn on top of the prompt.
            return@Box
        }

        // Only carPositionState picks the branch; user location, history and the other fields
        // matter only once this reaches Success.
        when (val carLocation = uiModel.carPositionState) {
            // Uninitialized and Loading look the same, so the loading view also covers the moment
            // before any fetch has started.
            UiState.Uninitialized,
            UiState.Loading -> {
                LoadingContent()
            }

            is UiState.Failed -> {
                // Only the retry callback is passed on, so the error carried by Failed is not
                // shown by this screen.
                FailedContent(onRetry = onRetry)
            }

            is UiState.Success -> {
                // A Success can hold a null position, as the empty preview shows; then carLatLng
                // stays null and the map is still drawn, just without a car coordinate.
                val carLatLng = carLocation.value?.let {
                    LatLng(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                }
                // User location reaches the map only once its state is Success; loading, failed or
                // uninitialized states all become null.
                val userLatLng = (uiModel.userLocationState as? UiState.Success)?.value
                // Any history state other than Success turns into an empty route, so the map never
                // gets a null list. The raw historyState is still passed separately below, so
                // MapContent can tell loading or failure apart from a truly empty result.
                val routeHistory = (uiModel.historyState as? UiState.Success)?.value ?: persistentListOf()
                // With no position, orEmpty gives an empty string in place of null, so lastUpdate
                // is never null.
                val lastUpdateText = carLocation.value?.let { formatLastUpdate(it.fixTime) }.orEmpty()

                // The inner Box fills the same space with the same alignment as the outer one, so
                // MapContent is laid out just as if it sat in the outer Box.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Apart from the four values derived above, every field of uiModel and every
                    // callback is passed through unchanged; new model fields need to be added here
                    // to reach the map.
                    MapContent(
                        carPosition = carLatLng,
                        userLocation = userLatLng,
                        historyRoute = routeHistory,
                        routeHistoryState = uiModel.routeHistoryState,
                        routeHistoryPlayback = uiModel.routeHistoryPlayback,
                        dayRoute = uiModel.dayRoute,
                        mapEvents = uiModel.mapEvents,
                        geofencePaths = uiModel.geofencePaths,
                        lastUpdate = lastUpdateText,
                        isHistorySheetOpen = uiModel.isHistorySheetOpen,
                        isMeToCarSheetOpen = uiModel.isMeToCarSheetOpen,
                        meToCarLocationState = uiModel.meToCarLocationState,
                        deviceName = uiModel.deviceName,
                        historyFrom = uiModel.historyFrom,
                        historyTo = uiModel.historyTo,
                        historyTimeRangePreset = uiModel.historyTimeRangePreset,
                        historyState = uiModel.historyState,
                        historyRangeError = uiModel.historyRangeError,
                        selectedEvent = uiModel.selectedEvent,
                        onEventClick = onEventClick,
                        onEventDismiss = onEventDismiss,
                        onMeToCarClick = onMeToCarClick,
                        onTrackHistoryClick = onTrackHistoryClick,
                        onHistoryPresetSelected = onHistoryPresetSelected,
                        onHistoryFromSelected = onHistoryFromSelected,
                        onHistoryToSelected = onHistoryToSelected,
                        onHistorySubmit = onHistorySubmit,
                        onHistoryDismiss = onHistoryDismiss,
                        onMeToCarDismiss = onMeToCarDismiss,
                        onRouteHistorySeek = onRouteHistorySeek,
                        onRouteHistoryPlayPause = onRouteHistoryPlayPause,
                        onRouteHistoryPlaySpeedSelected = onRouteHistoryPlaySpeedSelected,
                        onRouteHistoryShowStopsChanged = onRouteHistoryShowStopsChanged,
                        onRouteHistoryExit = onRouteHistoryExit
                    )
                }
            }
        }
    }
}

/**
 * Success branch with a position only; the other model fields keep their MapUiModel defaults, and
 * callbacks do nothing.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 780)
@Composable
private fun MapScreenSuccessPreview() = XTheme {
    MapScreenRoot(
        uiModel = MapUiModel(
            deviceId = 1,
            carPositionState = UiState.Success(
                TraccarPositionResponse(id = 1, deviceId = 1, latitude = 35.6997, longitude = 51.3378)
            )
        ),
        onAddDeviceClick = {},
        onRetry = {},
        onMeToCarClick = {},
        onTrackHistoryClick = {},
        onHistoryDismiss = {},
        onHistoryFromSelected = {},
        onHistoryToSelected = {},
        onHistoryPresetSelected = {},
        onHistorySubmit = {},
        onEventClick = {},
        onEventDismiss = {},
        onMeToCarDismiss = {},
        onRouteHistorySeek = {},
        onRouteHistoryPlayPause = {},
        onRouteHistoryPlaySpeedSelected = {},
        onRouteHistoryShowStopsChanged = {},
        onRouteHistoryExit = {}
    )
}

/**
 * Same as the success preview plus a selectedEvent from MapPreviewData, so MapContent is given a
 * selected event.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 780)
@Composable
private fun MapScreenWithEventPreview() = XTheme {
    MapScreenRoot(
        uiModel = MapUiModel(
            deviceId = 1,
            carPositionState = UiState.Success(
                TraccarPositionResponse(id = 1, deviceId = 1, latitude = 35.6997, longitude = 51.3378)
            ),
            selectedEvent = MapPreviewData.sampleEvent
        ),
        onAddDeviceClick = {},
        onRetry = {},
        onMeToCarClick = {},
        onTrackHistoryClick = {},
        onHistoryDismiss = {},
        onHistoryFromSelected = {},
        onHistoryToSelected = {},
        onHistoryPresetSelected = {},
        onHistorySubmit = {},
        onEventClick = {},
        onEventDismiss = {},
        onMeToCarDismiss = {},
        onRouteHistorySeek = {},
        onRouteHistoryPlayPause = {},
        onRouteHistoryPlaySpeedSelected = {},
        onRouteHistoryShowStopsChanged = {},
        onRouteHistoryExit = {}
    )
}

/**
 * carPositionState is Loading here, but because deviceId is null the early return shows the
 * no-device prompt and the loading view never appears.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 780)
@Composable
private fun MapScreenNoDevicePreview() = XTheme {
    MapScreenRoot(
        uiModel = MapUiModel(
            deviceId = null,
            carPositionState = UiState.Loading,
            userLocationState = UiState.Uninitialized,
            historyState = UiState.Uninitialized
        ),
        onAddDeviceClick = {},
        onRetry = {},
        onMeToCarClick = {},
        onTrackHistoryClick = {},
        onHistoryDismiss = {},
        onHistoryFromSelected = {},
        onHistoryToSelected = {},
        onHistoryPresetSelected = {},
        onHistorySubmit = {},
        onEventClick = {},
        onEventDismiss = {},
        onMeToCarDismiss = {},
        onRouteHistorySeek = {},
        onRouteHistoryPlayPause = {},
        onRouteHistoryPlaySpeedSelected = {},
        onRouteHistoryShowStopsChanged = {},
        onRouteHistoryExit = {}
    )
}

/**
 * Success(null) with an empty history exercises the null-position path: carLatLng is null,
 * lastUpdate is an empty string and the route list is empty.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 780)
@Composable
private fun MapScreenEmptyPreview() = XTheme {
    MapScreenRoot(
        uiModel = MapUiModel(
            deviceId = 1,
            carPositionState = UiState.Success(null),
            userLocationState = UiState.Uninitialized,
            historyState = UiState.Success(persistentListOf())
        ),
        onAddDeviceClick = {},
        onRetry = {},
        onMeToCarClick = {},
        onTrackHistoryClick = {},
        onHistoryDismiss = {},
        onHistoryFromSelected = {},
        onHistoryToSelected = {},
        onHistoryPresetSelected = {},
        onHistorySubmit = {},
        onEventClick = {},
        onEventDismiss = {},
        onMeToCarDismiss = {},
        onRouteHistorySeek = {},
        onRouteHistoryPlayPause = {},
        onRouteHistoryPlaySpeedSelected = {},
        onRouteHistoryShowStopsChanged = {},
        onRouteHistoryExit = {}
    )
}

/**
 * A device id with a Loading car position reaches the loading branch; the other states keep their
 * defaults.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 780)
@Composable
private fun MapScreenLoadingPreview() = XTheme {
    MapScreenRoot(
        uiModel = MapUiModel(
            deviceId = 1,
            carPositionState = UiState.Loading
        ),
        onAddDeviceClick = {},
        onRetry = {},
        onMeToCarClick = {},
        onTrackHistoryClick = {},
        onHistoryDismiss = {},
        onHistoryFromSelected = {},
        onHistoryToSelected = {},
        onHistoryPresetSelected = {},
        onHistorySubmit = {},
        onEventClick = {},
        onEventDismiss = {},
        onMeToCarDismiss = {},
        onRouteHistorySeek = {},
        onRouteHistoryPlayPause = {},
        onRouteHistoryPlaySpeedSelected = {},
        onRouteHistoryShowStopsChanged = {},
        onRouteHistoryExit = {}
    )
}

/**
 * Reaches the failure branch; the "offline" exception is stored in the model but not displayed,
 * because FailedContent receives only onRetry.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 780)
@Composable
private fun MapScreenFailedPreview() = XTheme {
    MapScreenRoot(
        uiModel = MapUiModel(
            deviceId = 1,
            carPositionState = UiState.Failed(
                ErrorModel.Exception(Exception("offline"))
            ),
            userLocationState = UiState.Uninitialized,
            historyState = UiState.Uninitialized
        ),
        onAddDeviceClick = {},
        onRetry = {},
        onMeToCarClick = {},
        onTrackHistoryClick = {},
        onHistoryDismiss = {},
        onHistoryFromSelected = {},
        onHistoryToSelected = {},
        onHistoryPresetSelected = {},
        onHistorySubmit = {},
        onEventClick = {},
        onEventDismiss = {},
        onMeToCarDismiss = {},
        onRouteHistorySeek = {},
        onRouteHistoryPlayPause = {},
        onRouteHistoryPlaySpeedSelected = {},
        onRouteHistoryShowStopsChanged = {},
        onRouteHistoryExit = {}
    )
}

/*
 * Shows a dialog with a small map marking the car and the user, plus three buttons that pass both
 * positions to an external navigation app. MeToCarDialog turns the location state into a nullable
 * user position, resolves the marker labels and builds the click callbacks. MeToCarDialogContent
 * then draws everything and forwards the clicks. A user position exists only when the state is
 * Success, so every navigation button stays disabled until both the car and user positions are
 * non-null. Loading and failure are drawn on top of the map rather than in its place, so the car
 * marker stays visible.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.common.asString
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_car_marker_title
import com.norreza.app.map.generated.resources.map_me_to_car
import com.norreza.app.map.generated.resources.map_me_to_car_user_label
import com.norreza.app.map.generated.resources.map_nav_balad
import com.norreza.app.map.generated.resources.map_nav_google_maps
import com.norreza.app.map.generated.resources.map_nav_neshan
import com.norreza.app.map.presentation.ui.MapLocationMarkerLabels
import com.norreza.app.map.presentation.ui.navigation.MapAppNavigator
import com.norreza.app.map.presentation.ui.rememberMapEngineSelection

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

/**
 * The map area has a fixed height, so the spinner and error overlays, which fill the box, cover
 * the same area in every state.
 */
private val MeToCarMapHeight = 280.dp
private val MeToCarMapShape = RoundedCornerShape(12.dp)

@Composable
fun MeToCarDialog(
    carPosition: LatLng?,
    deviceName: String?,
    meToCarLocationState: UiState<LatLng>,
    onDismiss: () -> Unit,
    mapAppNavigator: MapAppNavigator = koinInject()
) {
    // Only Success gives a position. Loading, Failed and Uninitialized all become null, which
    // hides the user marker and disables navigation.
    val userPos = when (meToCarLocationState) {
        is UiState.Success -> meToCarLocationState.value
        else -> null
    }
    // For example, a known car position while the state is still Loading gives false, so all three
    // buttons render disabled.
    val canNavigate = carPosition != null && userPos != null
    val userLabel = stringResource(Res.string.map_me_to_car_user_label)
    // When deviceName is null, the car marker falls back to the localized generic car title.
    val carLabel = deviceName ?: stringResource(Res.string.map_car_marker_title)
    
    XDialog(onDismiss = onDismiss) {
        MeToCarDialogContent(
            carPosition = carPosition,
            userLocation = userPos,
            meToCarLocationState = meToCarLocationState,
            locationMarkerLabels = MapLocationMarkerLabels(
                userLabel = userLabel,
                carLabel = carLabel
            ),
            canNavigate = canNavigate,
            onNavigateNeshan = remember(userPos, carPosition, mapAppNavigator) {
                {
                    // The null check repeats canNavigate because the lambda captures nullable
                    // values. Keying remember on both positions and the navigator creates a new
                    // callback whenever a position changes, so a click never sends an outdated
                    // location.
                    if (userPos != null && carPosition != null) {
                        // The user position goes first and the car second, the same order as in
                        // the other two navigator calls.
                        mapAppNavigator.openNeshan(userPos, carPosition)
                    }
                }
            },
            onNavigateBalad = remember(userPos, carPosition, mapAppNavigator) {
                {
                    if (userPos != null && carPosition != null) {
                        mapAppNavigator.openBalad(userPos, carPosition)
                    }
                }
            },
            onNavigateGoogleMaps = remember(userPos, carPosition, mapAppNavigator) {
                {
                    if (userPos != null && carPosition != null) {
                        mapAppNavigator.openGoogleMaps(userPos, carPosition)
                    }
                }
            }
        )
    }
}

/**
 * Takes all data and callbacks as parameters and holds no state of its own apart from the engine
 * selection, so the previews can drive it with fixed states.
 */
@Composable
internal fun MeToCarDialogContent(
    carPosition: LatLng?,
    userLocation: LatLng?,
    meToCarLocationState: UiState<LatLng>,
    locationMarkerLabels: MapLocationMarkerLabels,
    canNavigate: Boolean,
    onNavigateNeshan: () -> Unit,
    onNavigateBalad: () -> Unit,
    onNavigateGoogleMaps: () -> Unit
) {
    // The map engine is looked up here rather than passed in, so neither callers nor previews
    // supply it.
    val mapEngineSelection = rememberMapEngineSelection()
    val selectedEngine = mapEngineSelection.selectedEngine

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        XText(
            text = stringResource(Res.string.map_me_to_car),
            modifier = Modifier.padding(bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // Clipping to the rounded shape also trims the overlays. Children declared after
        // MapSurface are drawn above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MeToCarMapHeight)
                .clip(MeToCarMapShape)
        ) {
            // The user's position gets null until the location state reaches Success. The empty
            // list keeps the route off this small map.
            MapSurface(
                selectedEngine = selectedEngine,
                carPosition = carPosition,
                userLocation = userLocation,
                historyRoute = persistentListOf(),
                isolatedMapInstance = true,
                locationMarkerLabels = locationMarkerLabels,
                modifier = Modifier.fillMaxSize()
            )
            // Loading and error states are drawn over the map
            when (meToCarLocationState) {
                // A centered spinner covers the map while the car marker beneath it stays visible.
                UiState.Loading -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        XCircularProgressIndicator()
                    }
                }

                is UiState.Failed -> {
                    // The error model is rendered through asString in the theme's error color. The
                    // buttons below stay disabled because the user position is null in this state.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        XText(
                            text = meToCarLocationState.error.asString(),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // Both cases add no overlay: Success already shows the user marker, and
                // Uninitialized leaves the map with only the car, if known.
                UiState.Uninitialized, is UiState.Success -> Unit
            }
        }
        Spacer(Modifier.height(16.dp))
        // Neshan is the filled button while Balad and Google Maps are outlined. All three share
        // the same enabled flag.
        XButton(
            onClick = onNavigateNeshan,
            modifier = Modifier.fillMaxWidth(),
            enabled = canNavigate,
        ) { Text(text = stringResource(Res.string.map_nav_neshan)) }
        Spacer(Modifier.height(8.dp))
        XOutlinedButton(
            onClick = onNavigateBalad,
            modifier = Modifier.fillMaxWidth(),
            enabled = canNavigate,
        ) { Text(text = stringResource(Res.string.map_nav_balad)) }
        Spacer(Modifier.height(8.dp))
        XOutlinedButton(
            onClick = onNavigateGoogleMaps,
            modifier = Modifier.fillMaxWidth(),
            enabled = canNavigate,
        ) { Text(text = stringResource(Res.string.map_nav_google_maps)) }
    }
}

/**
 * Success preview where car and user share one coordinate and the buttons are enabled.
 */
@Preview
@Composable
private fun MeToCarDialogContentPreview() {
    XTheme {
        MeToCarDialogContent(
            carPosition = LatLng(35.6892, 51.389),
            userLocation = LatLng(35.6892, 51.389),
            meToCarLocationState = UiState.Success(LatLng(35.6892, 51.389)),
            locationMarkerLabels = MapLocationMarkerLabels("My Location", "Car"),
            canNavigate = true,
            onNavigateNeshan = {},
            onNavigateBalad = {},
            onNavigateGoogleMaps = {}
        )
    }
}

/**
 * Loading preview with no user location and the buttons disabled, matching what MeToCarDialog
 * derives for that state.
 */
@Preview
@Composable
private fun MeToCarDialogLoadingPreview() {
    XTheme {
        MeToCarDialogContent(
            carPosition = LatLng(35.6892, 51.389),
            userLocation = null,
            meToCarLocationState = UiState.Loading,
            locationMarkerLabels = MapLocationMarkerLabels("My Location", "Car"),
            canNavigate = false,
            onNavigateNeshan = {},
            onNavigateBalad = {},
            onNavigateGoogleMaps = {}
        )
    }
}

/**
 * Failure preview carrying a message-type error, with no user location and the buttons disabled.
 */
@Preview
@Composable
private fun MeToCarDialogErrorPreview() {
    XTheme {
        MeToCarDialogContent(
            carPosition = LatLng(35.6892, 51.389),
            userLocation = null,
            meToCarLocationState = UiState.Failed(
                error = ErrorModel.Message("موقعیت یافت نشد")
            ),
            locationMarkerLabels = MapLocationMarkerLabels("My Location", "Car"),
            canNavigate = false,
            onNavigateNeshan = {},
            onNavigateBalad = {},
            onNavigateGoogleMaps = {}
        )
    }
}

/*
 * Pushes map state into a MapController through one keyed LaunchedEffect per overlay, so each
 * effect reruns only when its keys change and returns at once while mapReady is false. A non-null
 * routeHistoryPlayback takes over the map: event markers are drawn as an empty list, and the plain
 * history polyline, live car marker and user marker effects return early. The camera instead
 * follows the playback car. hasFittedHistoryRoute links two effects: the fit effect zooms to the
 * base route once, after which the playback effect pans on each update. Clearing playback resets
 * the flag.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.platform.MapController
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.RouteHistoryPlaybackUi
import com.norreza.app.map.presentation.ui.MapLocationMarkerLabels

import kotlinx.collections.immutable.ImmutableList

/**
 * Applied as the bottom pan offset only while playback is shown, converted to pixels with the
 * current density.
 */
private val RouteHistoryBottomPanOffset = 50.dp

@Composable
fun ApplyMapControllerEffects(
    controller: MapController,
    carPosition: LatLng?,
    userLocation: LatLng?,
    historyRoute: ImmutableList<TraccarRoutePointResponse>,
    routeHistoryPlayback: RouteHistoryPlaybackUi?,
    dayRoute: List<LatLng>,
    mapEvents: List<MapEvent>,
    geofencePaths: List<List<LatLng>>,
    onEventClick: (MapEvent) -> Unit,
    locationMarkerLabels: MapLocationMarkerLabels?,
    mapReady: Boolean,
) {
    val density = LocalDensity.current
    // Keyed on playback and density, so at a density of 2.0 the value is 100 px during playback
    // and 0 otherwise.
    val bottomPanOffsetPx = remember(routeHistoryPlayback, density) {
        if (routeHistoryPlayback != null) {
            with(density) { RouteHistoryBottomPanOffset.roundToPx() }
        } else {
            0
        }
    }
    // Survives recomposition but not leaving the composition; it is set after the first zoomToFit
    // and reset when playback ends.
    val hasFittedHistoryRoute = remember { mutableStateOf(false) }
    // Holds the latest callback so marker clicks reach the current lambda without redrawing
    // markers when only the lambda changes.
    val onEventClickState = rememberUpdatedState(onEventClick)

    LaunchedEffect(bottomPanOffsetPx, mapReady) {
        if (!mapReady) return@LaunchedEffect
        controller.setBottomPanOffsetPx(bottomPanOffsetPx)
        // Re-centers on the playback car after the offset changes, so the pan uses the new bottom
        // offset.
        routeHistoryPlayback?.carPosition?.let { position ->
            controller.panCamera(position.latitude, position.longitude)
        }
    }

    LaunchedEffect(geofencePaths, mapReady) {
        if (!mapReady) return@LaunchedEffect
        // An empty list draws nothing here, so geofences already on the map are left as they are.
        if (geofencePaths.isNotEmpty()) {
            controller.drawGeofences(geofencePaths)
        }
    }

    LaunchedEffect(dayRoute, mapReady) {
        if (!mapReady) return@LaunchedEffect
        if (dayRoute.isNotEmpty()) {
            controller.drawDayRoute(dayRoute)
        }
    }

    LaunchedEffect(mapEvents, routeHistoryPlayback, mapReady) {
        if (!mapReady) return@LaunchedEffect
        // Passing an empty list during playback hides event markers rather than skipping the call.
        val eventsToDraw = if (routeHistoryPlayback != null) emptyList() else mapEvents
        controller.drawEventMarkers(eventsToDraw) { event -> onEventClickState.value(event) }
    }

    LaunchedEffect(routeHistoryPlayback, mapReady) {
        if (!mapReady) return@LaunchedEffect
        if (routeHistoryPlayback == null) {
            // Reset so the next playback session fits its route again before panning.
            hasFittedHistoryRoute.value = false
            controller.clearRouteHistoryOverlays()
            return@LaunchedEffect
        }

        controller.drawHistoryRouteBase(routeHistoryPlayback.baseRoute)
        controller.drawHistoryRouteProgress(
            points = routeHistoryPlayback.baseRoute,
            progressIndex = routeHistoryPlayback.progressIndex,
        )
        routeHistoryPlayback.carPosition?.let { point ->
            controller.showPlaybackCarMarker(
                lat = point.latitude,
                lng = point.longitude,
                speedKmh = routeHistoryPlayback.carSpeedKmh,
                course = routeHistoryPlayback.carCourse,
            )
            // Panning waits until the route has been fitted once, so the first frame shows the
            // whole route instead of jumping to the car.
            if (hasFittedHistoryRoute.value) {
                controller.panCamera(point.latitude, point.longitude)
            }
        }
        if (routeHistoryPlayback.showStops) {
            controller.drawHistoryStopFlags(routeHistoryPlayback.stopEvents)
        } else {
            // Called even when stops are hidden, so turning stops off clears flags drawn earlier.
            controller.drawHistoryStopFlags(emptyList())
        }
    }

    // Keyed on the offset too, and the offset is set first, so zoomToFit uses the current bottom
    // offset.
    LaunchedEffect(routeHistoryPlayback?.baseRoute, mapReady, bottomPanOffsetPx) {
        if (!mapReady) return@LaunchedEffect
        controller.setBottomPanOffsetPx(bottomPanOffsetPx)
        val route = routeHistoryPlayback?.baseRoute.orEmpty()
        if (route.isNotEmpty() && !hasFittedHistoryRoute.value) {
            // Fits only when not playing; since isPlaying is not a key, a skipped fit waits for
            // the route, readiness or offset to change.
            val shouldFit = routeHistoryPlayback?.isPlaying != true
            if (shouldFit) {
                controller.zoomToFit(route)
                hasFittedHistoryRoute.value = true
            }
        }
    }

    LaunchedEffect(historyRoute, routeHistoryPlayback, mapReady) {
        if (!mapReady) return@LaunchedEffect
        // Playback draws its own route, so the plain polyline is not drawn over it.
        if (routeHistoryPlayback != null) return@LaunchedEffect
        if (historyRoute.isNotEmpty()) {
            controller.drawHistoryPolyline(historyRoute.map { LatLng(it.latitude, it.longitude) })
        }
    }

    LaunchedEffect(carPosition, locationMarkerLabels, mapReady, routeHistoryPlayback) {
        if (!mapReady) return@LaunchedEffect
        // هنگام پخش تاریخچه مسیر، مارکر خودرو و دوربین به‌روز نمی‌شوند.
        if (routeHistoryPlayback != null) return@LaunchedEffect
        if (carPosition != null) {
            val labels = locationMarkerLabels
            if (labels != null) {
                controller.showCarMarker(
                    lat = carPosition.latitude,
                    lng = carPosition.longitude,
                    title = labels.carLabel,
                    labeledIcon = true,
                )
            } else {
                controller.showCarMarker(
                    lat = carPosition.latitude,
                    lng = carPosition.longitude,
                    title = "خودرو",
                )
            }
        }
        // Runs even when carPosition is null, moving the camera to the fixed fallback coordinates.
        controller.animateCamera(
            lat = carPosition?.latitude ?: 35.6892,
            lng = carPosition?.longitude ?: 51.3890,
        )
    }

    // carPosition is a key here as well, so the line and fit follow car moves as well as user
    // moves.
    LaunchedEffect(userLocation, carPosition, locationMarkerLabels, mapReady, routeHistoryPlayback) {
        if (!mapReady) return@LaunchedEffect
        if (routeHistoryPlayback != null) return@LaunchedEffect
        if (userLocation != null) {
            val labels = locationMarkerLabels
            if (labels != null) {
                controller.showUserMarker(
                    lat = userLocation.latitude,
                    lng = userLocation.longitude,
                    label = labels.userLabel,
                    labeledIcon = true,
                )
            } else {
                controller.showUserMarker(userLocation.latitude, userLocation.longitude)
            }
        }
        if (userLocation != null && carPosition != null) {
            controller.drawUserToCarLine(listOf(userLocation, carPosition))
            // When both points are known, this fit also moves the camera alongside the car
            // effect's animateCamera.
            controller.zoomToFit(listOf(userLocation, carPosition))
        }
    }
}

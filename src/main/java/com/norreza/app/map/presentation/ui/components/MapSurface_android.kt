/*
 * Embeds an osmdroid MapView in Compose to draw the car, the user, routes, events and geofences.
 * MapSurface draws a plain colored box in preview mode. Otherwise it creates an OsmMapsController
 * for the selected engine and passes every map input to OsmMapLayer. OsmMapLayer sets up the
 * process-wide osmdroid Configuration and builds a single MapView. It attaches that view to the
 * controller while it is in composition and passes a mapReady flag to ApplyMapControllerEffects
 * with the map data.
 */
package com.norreza.app.map.presentation.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.platform.OsmMapsController
import com.norreza.app.map.presentation.MapEngineType
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.RouteHistoryPlaybackUi
import com.norreza.app.map.presentation.ui.MapLocationMarkerLabels
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import org.osmdroid.config.Configuration
import org.osmdroid.views.MapView

@Composable
fun MapSurface(
    selectedEngine: MapEngineType,
    carPosition: LatLng?,
    userLocation: LatLng?,
    historyRoute: ImmutableList<TraccarRoutePointResponse>,
    routeHistoryPlayback: RouteHistoryPlaybackUi? = null,
    dayRoute: List<LatLng> = emptyList(),
    mapEvents: List<MapEvent> = emptyList(),
    geofencePaths: List<List<LatLng>> = emptyList(),
    onEventClick: (MapEvent) -> Unit = {},
    /** Not used by the OSM surface. */
    isolatedMapInstance: Boolean = false,
    locationMarkerLabels: MapLocationMarkerLabels? = null,
    modifier: Modifier = Modifier,
) {
    val isPreview = LocalInspectionMode.current
    // Inspection mode is true in IDE previews, so the early return skips creating the controller
    // and the MapView there.
    if (isPreview) {
        Box(
            modifier = modifier.background(Color(0xFFCFDAC8)),
        )
        return
    }

    // Keyed on the engine, so a new controller is built only when selectedEngine changes; the
    // DisposableEffect below is keyed on it too, so the old controller is detached and the new one
    // attached.
    val mapController = remember(selectedEngine) {
        OsmMapsController(selectedEngine)
    }

    OsmMapLayer(
        controller = mapController,
        carPosition = carPosition,
        userLocation = userLocation,
        historyRoute = historyRoute,
        routeHistoryPlayback = routeHistoryPlayback,
        dayRoute = dayRoute,
        mapEvents = mapEvents,
        geofencePaths = geofencePaths,
        onEventClick = onEventClick,
        locationMarkerLabels = locationMarkerLabels,
        modifier = modifier,
    )
}

/**
 * OSMDroid setup (Configuration) + view lifecycle tied to this composable only.
 */
@Composable
private fun OsmMapLayer(
    controller: OsmMapsController,
    carPosition: LatLng?,
    userLocation: LatLng?,
    historyRoute: ImmutableList<TraccarRoutePointResponse>,
    routeHistoryPlayback: RouteHistoryPlaybackUi?,
    dayRoute: List<LatLng>,
    mapEvents: List<MapEvent>,
    geofencePaths: List<List<LatLng>>,
    onEventClick: (MapEvent) -> Unit,
    locationMarkerLabels: MapLocationMarkerLabels?,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Starts false so the first composition passes mapReady = false to ApplyMapControllerEffects;
    // it turns true only after attachView runs in the effect.
    var mapReady by remember { mutableStateOf(false) }
    // No remember keys, so the Configuration setup and MapView creation run once for as long as
    // this composable stays in composition.
    val mapView = remember {
        Configuration.getInstance().apply {
            // load() replaces the extra request headers with the stored ones, so the map key that
            // initMapPlatform set is put back after it.
            val requestHeaders = additionalHttpRequestProperties.toMap()
            load(context, context.getSharedPreferences("osmdroid", Context.MODE_PRIVATE))
            additionalHttpRequestProperties.putAll(requestHeaders)
            userAgentValue = context.packageName
            // Paths under the app cache directory, which Android may clear when storage runs low,
            // so cached tiles can disappear.
            osmdroidBasePath = context.cacheDir
            osmdroidTileCache = File(context.cacheDir, "osmdroid_tiles")
        }
        MapView(context)
    }

    // On dispose, detachView runs before mapReady is reset.
    DisposableEffect(mapView, controller) {
        controller.attachView(mapView)
        mapReady = true
        onDispose {
            controller.detachView()
            mapReady = false
        }
    }

    ApplyMapControllerEffects(
        controller,
        carPosition,
        userLocation,
        historyRoute,
        routeHistoryPlayback,
        dayRoute,
        mapEvents,
        geofencePaths,
        onEventClick,
        locationMarkerLabels,
        mapReady,
    )

    Box(modifier = modifier.clipToBounds()) {
        // The factory returns the remembered view, so recompositions reuse the same MapView, and
        // clipToBounds keeps its drawing inside the Box.
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

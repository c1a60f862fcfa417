/*
 * Drives an osmdroid MapView on behalf of the MapController interface. attachView sets the tile
 * source, gestures and a starting camera, and every other call draws, replaces or clears overlays
 * on that view. Each kind of overlay is kept in its own field or list, so a redraw first removes
 * the previous overlays of that kind from view.overlays before adding new ones. Every drawing
 * method does nothing until attachView has been given a MapView. History playback combines a faint
 * base route, a progress line cut at an index, stop markers and one reused PlaybackCarOverlay.
 */
package com.norreza.app.map.platform

import android.graphics.Color

import com.norreza.app.map.R
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.presentation.MapEngineType
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.MapEventType

import org.osmdroid.api.IGeoPoint
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline

class OsmMapsController(
    private val mapEngine: MapEngineType = MapEngineType.OSM
) : MapController {
    private companion object {
        /**
         * Tap distance limit for drawEventMarkers, in meters as measured by
         * GeoPoint.distanceToAsDouble; a tap farther than this from every event is not consumed.
         */
        const val HIT_THRESHOLD_METERS = 300.0
    }

    /**
     * Null until attachView receives a MapView and again after detachView; drawing calls made
     * while it is null are dropped, not queued.
     */
    private var mapView: MapView? = null

    /**
     * Each field holds the overlay of its kind that is currently on the map, so the next draw can
     * remove it; clearOverlays resets them all.
     */
    private var userMarker: Marker? = null
    private var carMarker: Marker? = null
    private var userToCarOverlay: Polyline? = null
    private var historyOverlay: Polyline? = null
    private var historyBaseOverlay: Polyline? = null
    private var historyProgressOverlay: Polyline? = null
    private var playbackCarOverlay: PlaybackCarOverlay? = null
    private val historyStopMarkers = mutableListOf<Marker>()
    private var dayRouteOverlay: Polyline? = null
    private val geofenceOverlays = mutableListOf<Polygon>()
    private val eventMarkers = mutableListOf<Marker>()
    private var mapEventsOverlay: MapEventsOverlay? = null

    override fun attachView(view: Any) {
        // A view of any other type leaves mapView null through the safe cast, which turns the
        // setup below and every later call into a no-op.
        mapView = view as? MapView

        mapView?.setTileSource(
            when (mapEngine) {
                MapEngineType.OSM -> TileSourceFactory.MAPNIK
                MapEngineType.MAPIR -> MapIrTileSource
            }
        )

        mapView?.setMultiTouchControls(true)
        // Turning off both repetitions shows the world once instead of tiling copies side by side.
        mapView?.setHorizontalMapRepetitionEnabled(false)
        mapView?.setVerticalMapRepetitionEnabled(false)
        mapView?.clipToOutline = true
        // Starting camera at zoom 14 on a fixed center; callers move it later through
        // animateCamera, centerCamera, panCamera or zoomToFit.
        mapView?.controller?.setZoom(14.0)
        mapView?.controller?.setCenter(
            org.osmdroid.util.GeoPoint(35.6892, 51.3890) as IGeoPoint
        )
    }

    override fun detachView() {
        // Clears any offset applied by setBottomPanOffsetPx before the reference is dropped; the
        // overlays stay on the view.
        mapView?.setMapCenterOffset(0, 0)
        mapView = null
    }

    override fun showCarMarker(
        lat: Double,
        lng: Double,
        title: String,
        labeledIcon: Boolean
    ) {
        val view = mapView ?: return
        // Removing the old marker first means repeated calls move one car marker instead of
        // stacking copies.
        carMarker?.let { view.overlays.remove(it) }

        carMarker = Marker(view).apply {
            id = "car"
            position = GeoPoint(lat, lng)
            // Anchoring at horizontal center and bottom edge puts the icon's lower tip on the
            // coordinate.
            setAnchor(0.5f, 1.0f)
            this.title = title
            // Without labeledIcon the marker keeps osmdroid's default icon, although the title is
            // still stored.
            if (labeledIcon) {
                icon = composeCarMarkerWithInfoBox(view.context, R.drawable.ic_car, title, false)
            }
            // A null infoWindow plus a listener returning true means a tap on the marker is
            // consumed and opens no bubble.
            infoWindow = null
            setOnMarkerClickListener { _, _ -> true }
        }

        view.overlays.add(carMarker)
        view.invalidate()
    }

    override fun showUserMarker(lat: Double, lng: Double, label: String?, labeledIcon: Boolean) {
        val view = mapView ?: return
        userMarker?.let { view.overlays.remove(it) }

        userMarker = Marker(view).apply {
            id = "user"
            position = GeoPoint(lat, lng)
            setAnchor(0.5f, 1.0f)

            // The labeled icon needs both the flag and a non-null label; otherwise the default
            // icon is used.
            if (labeledIcon && label != null) {
                icon = createLabeledMarkerIcon(view.context, R.drawable.ic_map_user, label, Color.rgb(0x2E, 0x7D, 0x32))
            }

            infoWindow = null
            setOnMarkerClickListener { _, _ -> true }
        }

        view.overlays.add(userMarker)
        view.invalidate()
    }

    override fun drawUserToCarLine(points: List<LatLng>) {
        val view = mapView ?: return
        userToCarOverlay?.let { view.overlays.remove(it) }

        // The old line is already removed, so passing fewer than two points simply erases the
        // line.
        if (points.size < 2) return

        userToCarOverlay = Polyline().apply {
            setPoints(points.map { GeoPoint(it.latitude, it.longitude) })
            outlinePaint.color = 0xFF2196F3.toInt()
            outlinePaint.strokeWidth = 8f
        }

        view.overlays.add(userToCarOverlay)
        view.invalidate()
    }

    override fun drawHistoryPolyline(points: List<LatLng>) {
        // Draws the same faint base route as drawHistoryRouteBase.
        drawHistoryRouteBase(points)
    }

    override fun drawHistoryRouteBase(points: List<LatLng>) {
        val view = mapView ?: return
        historyBaseOverlay?.let { view.overlays.remove(it) }

        if (points.size < 2) return

        historyBaseOverlay = Polyline().apply {
            setPoints(points.map { GeoPoint(it.latitude, it.longitude) })
            // The 0x66 alpha makes the base translucent, so the opaque progress line in the same
            // blue stands out on top of it.
            outlinePaint.color = 0x662196F3.toInt()
            outlinePaint.strokeWidth = 6f
        }

        view.overlays.add(historyBaseOverlay)
        view.invalidate()
    }

    override fun drawHistoryRouteProgress(points: List<LatLng>, progressIndex: Int) {
        val view = mapView ?: return
        historyProgressOverlay?.let { view.overlays.remove(it) }

        // A progress index of zero or below, or too few points, clears the progress line and
        // redraws.
        if (points.size < 2 || progressIndex <= 0) {
            historyProgressOverlay = null
            view.invalidate()
            return
        }

        // Example: with 10 points, progressIndex 25 gives safeEnd 9 and all 10 points;
        // progressIndex 3 gives the first four points.
        val safeEnd = progressIndex.coerceIn(1, points.lastIndex)
        // subList's end is exclusive, hence safeEnd + 1 so the point at safeEnd is included.
        val progressPoints = points.subList(0, safeEnd + 1)
        if (progressPoints.size < 2) return

        historyProgressOverlay = Polyline().apply {
            setPoints(progressPoints.map { GeoPoint(it.latitude, it.longitude) })
            outlinePaint.color = 0xFF2196F3.toInt()
            outlinePaint.strokeWidth = 8f
        }

        view.overlays.add(historyProgressOverlay)
        view.invalidate()
    }

    override fun showPlaybackCarMarker(
        lat: Double,
        lng: Double,
        speedKmh: Double,
        course: Double
    ) {
        val view = mapView ?: return

        playbackCarOverlay?.let { view.overlays.remove(it) }
        // The static car marker is removed and forgotten so that only the playback car shows
        // during playback.
        carMarker?.let { view.overlays.remove(it) }
        carMarker = null

        // Built once and then updated in place on every call; only clearRouteHistoryOverlays or
        // clearOverlays drop it.
        val overlay = playbackCarOverlay ?: PlaybackCarOverlay(view.context).also {
            playbackCarOverlay = it
        }

        overlay.update(
            lat = lat,
            lng = lng,
            speedKmh = speedKmh,
            course = course,
            iconRes = R.drawable.ic_car
        )

        // After the removal above, this re-adds the overlay at the end of the list, so it is drawn
        // above overlays that were added since.
        if (overlay !in view.overlays) {
            view.overlays.add(overlay)
        }

        view.invalidate()
    }

    override fun drawHistoryStopFlags(stops: List<MapEvent>) {
        val view = mapView ?: return

        // Old stop markers are removed and the list is emptied, so the list always matches the
        // map; an empty stops list clears every flag.
        historyStopMarkers.forEach { view.overlays.remove(it) }
        historyStopMarkers.clear()

        stops.forEach { stop ->
            val marker = Marker(view).apply {
                position = GeoPoint(stop.position.latitude, stop.position.longitude)
                setAnchor(0.5f, 1.0f)
                icon = createEventIcon(view.context, MapEventType.STOP)
                infoWindow = null
                setOnMarkerClickListener { _, _ -> true }
            }
            view.overlays.add(marker)
            historyStopMarkers.add(marker)
        }

        view.invalidate()
    }

    /**
     * Only history layers go; the car, user, user-to-car line, day route, events and geofences
     * stay. Nulling the playback overlay makes the next showPlaybackCarMarker build a fresh one.
     */
    override fun clearRouteHistoryOverlays() {
        val view = mapView ?: return

        historyOverlay?.let { view.overlays.remove(it) }
        historyOverlay = null

        historyBaseOverlay?.let { view.overlays.remove(it) }
        historyBaseOverlay = null

        historyProgressOverlay?.let { view.overlays.remove(it) }
        historyProgressOverlay = null

        playbackCarOverlay?.let { view.overlays.remove(it) }
        playbackCarOverlay = null

        historyStopMarkers.forEach { view.overlays.remove(it) }
        historyStopMarkers.clear()

        view.invalidate()
    }

    override fun drawDayRoute(points: List<LatLng>) {
        val view = mapView ?: return
        dayRouteOverlay?.let { view.overlays.remove(it) }

        // Same order as the other lines: remove first, so fewer than two points clears the day
        // route.
        if (points.size < 2) return

        dayRouteOverlay = Polyline().apply {
            setPoints(points.map { GeoPoint(it.latitude, it.longitude) })
            outlinePaint.color = 0xFF1976D2.toInt()
            outlinePaint.strokeWidth = 6f
            // Dashes are 20 px on and 10 px off, starting at phase 0.
            outlinePaint.pathEffect = android.graphics.DashPathEffect(floatArrayOf(20f, 10f), 0f)
        }

        view.overlays.add(dayRouteOverlay)
        view.invalidate()
    }

    override fun drawEventMarkers(events: List<MapEvent>, onEventClick: (MapEvent) -> Unit) {
        val view = mapView ?: return
        eventMarkers.forEach { view.overlays.remove(it) }
        eventMarkers.clear()
        // Only one tap receiver is kept; a leftover one would keep reporting taps against the
        // previous event list.
        mapEventsOverlay?.let { view.overlays.remove(it) }
        mapEventsOverlay = null

        // These pairs are captured by the receiver below, so tap tests use the events exactly as
        // they were passed to this call.
        val eventPoints = events.map { event ->
            event to GeoPoint(event.position.latitude, event.position.longitude)
        }

        eventPoints.forEach { (event, _) ->
            val marker = Marker(view).apply {
                position = GeoPoint(event.position.latitude, event.position.longitude)
                // Centered anchor, unlike the bottom-anchored car, user and stop markers.
                setAnchor(0.5f, 0.5f)
                icon = createEventIcon(view.context, event.type)
                infoWindow = null
            }

            view.overlays.add(marker)
            eventMarkers.add(marker)
        }

        // Taps go to the nearest event, if it lies within HIT_THRESHOLD_METERS
        val receiver = object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
                val tapped = p ?: return false

                // Linear scan over all events on every tap; with no events, minByOrNull yields
                // null and the tap is not consumed.
                val nearest = eventPoints.minByOrNull { (_, point) ->
                    point.distanceToAsDouble(tapped)
                } ?: return false

                val distance = nearest.second.distanceToAsDouble(tapped)
                // Example: the nearest event 250 m away fires onEventClick; at 350 m the method
                // returns false and the tap is left to other handlers.
                if (distance > HIT_THRESHOLD_METERS) return false

                onEventClick(nearest.first)
                return true
            }

            // Long presses are never consumed.
            override fun longPressHelper(p: GeoPoint?): Boolean = false
        }

        mapEventsOverlay = MapEventsOverlay(receiver).also { overlay ->
            view.overlays.add(overlay)
        }

        view.invalidate()
    }

    override fun drawGeofences(paths: List<List<LatLng>>) {
        val view = mapView ?: return
        geofenceOverlays.forEach { view.overlays.remove(it) }
        geofenceOverlays.clear()

        paths.forEach { pathPoints ->
            if (pathPoints.size < 3) return@forEach

            val polygon = Polygon(view).apply {
                setPoints(pathPoints.map { GeoPoint(it.latitude, it.longitude) })
                outlinePaint.color = 0xFF1976D2.toInt()
                outlinePaint.strokeWidth = 3f
                fillPaint.color = 0x1F1976D2
                infoWindow = null
                // Returning false leaves taps on a polygon unconsumed.
                setOnClickListener { _, _, _ -> false }
            }

            // Index 0 puts geofences beneath all other overlays, with each later polygon going
            // below the earlier ones.
            view.overlays.add(0, polygon)
            geofenceOverlays.add(polygon)
        }

        view.invalidate()
    }

    override fun clearOverlays() {
        val view = mapView
        // Empties the whole overlay list, including the tap receiver, and then resets every
        // reference so later draws don't try to remove overlays that are already gone. The fields
        // are reset even when no view is attached.
        view?.overlays?.clear()
        geofenceOverlays.clear()
        dayRouteOverlay = null
        eventMarkers.clear()
        mapEventsOverlay = null
        historyOverlay = null
        historyBaseOverlay = null
        historyProgressOverlay = null
        playbackCarOverlay = null
        historyStopMarkers.clear()
        userToCarOverlay = null
        carMarker = null
        userMarker = null
        view?.invalidate()
    }

    override fun animateCamera(lat: Double, lng: Double, zoom: Float) {
        // Animates over 500 ms; the Float zoom is widened to the Double osmdroid expects.
        mapView?.controller?.animateTo(GeoPoint(lat, lng), zoom.toDouble(), 500L)
    }

    override fun centerCamera(lat: Double, lng: Double, zoom: Float) {
        val view = mapView ?: return
        // Unlike animateCamera, this jumps instantly, with no animation.
        view.controller.setCenter(GeoPoint(lat, lng))
        view.controller.setZoom(zoom.toDouble())
        view.invalidate()
    }

    override fun panCamera(lat: Double, lng: Double) {
        val view = mapView ?: return
        view.controller.setCenter(GeoPoint(lat, lng))
        view.invalidate()
    }

    override fun setBottomPanOffsetPx(offsetPx: Int) {
        val view = mapView ?: return
        // The y offset is offsetPx negated; detachView resets it to zero.
        view.setMapCenterOffset(0, -offsetPx)
        view.invalidate()
    }

    override fun zoomToFit(points: List<LatLng>, paddingPx: Int) {
        val view = mapView ?: return
        if (points.isEmpty()) return
        // A single point cannot form a bounding box, so the camera animates to it at
        // animateCamera's default zoom instead.
        if (points.size == 1) {
            animateCamera(points.first().latitude, points.first().longitude)
            return
        }

        val box = BoundingBox.fromGeoPoints(points.map { GeoPoint(it.latitude, it.longitude) })
        // Posting defers the fit to the view's message queue, so it runs after pending layout work
        // rather than during this call.
        view.post {
            view.zoomToBoundingBox(box, true, paddingPx)
        }
    }
}

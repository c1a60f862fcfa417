/*
 * Declares the map operations the presentation layer drives: attaching and detaching a view,
 * camera moves, user and car markers, history route and stop overlays, geofences, event markers
 * and clearing overlays. The view is typed as Any, so each implementation must accept whatever
 * view object it is given. Coordinates arrive either as raw latitude/longitude pairs or as LatLng
 * lists, and events as MapEvent values.
 */
package com.norreza.app.map.platform

import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.presentation.MapEvent

interface MapController {
    fun attachView(view: Any)
    fun detachView()

    /**
     * The default zoom here is 16, while animateCamera defaults to 14.
     */
    fun centerCamera(lat: Double, lng: Double, zoom: Float = 16f)
    fun animateCamera(lat: Double, lng: Double, zoom: Float = 14f)
    fun panCamera(lat: Double, lng: Double)
    /**
     * The padding is in pixels and defaults to 100.
     */
    fun zoomToFit(points: List<LatLng>, paddingPx: Int = 100)

    fun showUserMarker(lat: Double, lng: Double, label: String? = null, labeledIcon: Boolean = false)
    fun showCarMarker(lat: Double, lng: Double, title: String, labeledIcon: Boolean = false)
    fun showPlaybackCarMarker(lat: Double, lng: Double, speedKmh: Double, course: Double)
    fun drawUserToCarLine(points: List<LatLng>)
    fun clearRouteHistoryOverlays()
    fun drawHistoryRouteBase(points: List<LatLng>)
    /**
     * progressIndex is an index into points, so the caller must keep it within that list's range.
     */
    fun drawHistoryRouteProgress(points: List<LatLng>, progressIndex: Int)
    fun drawHistoryStopFlags(stops: List<MapEvent>)

    /** Sets the bottom pan offset in pixels. */
    fun setBottomPanOffsetPx(offsetPx: Int)

    fun drawGeofences(paths: List<List<LatLng>>)
    fun drawEventMarkers(events: List<MapEvent>, onEventClick: (MapEvent) -> Unit)
    fun drawHistoryPolyline(points: List<LatLng>)
    fun drawDayRoute(points: List<LatLng>)

    fun clearOverlays()
}

/*
 * Snapshot a route-history playback view draws: route, progress index, nullable car position with
 * speed and course, stops, and play flags.
 */
package com.norreza.app.map.presentation

import com.norreza.app.map.data.model.LatLng

data class RouteHistoryPlaybackUi(
    val baseRoute: List<LatLng>,
    val progressIndex: Int,
    val carPosition: LatLng?,
    val carSpeedKmh: Double,
    val carCourse: Double,
    val stopEvents: List<MapEvent>,
    val showStops: Boolean,
    val isPlaying: Boolean
)

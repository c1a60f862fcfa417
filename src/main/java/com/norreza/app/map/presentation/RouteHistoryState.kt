/*
 * Holds route-history playback state: fetched route points and stop events, a millisecond time
 * window with its current position, and play settings.
 */
package com.norreza.app.map.presentation

import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import kotlinx.collections.immutable.ImmutableList

/**
 * Defaults give a speed multiplier of 10 with stops shown, so callers may leave both out.
 */
data class RouteHistoryState(
    val routePoints: ImmutableList<TraccarRoutePointResponse>,
    val stopEvents: ImmutableList<MapEvent>,
    val fromMillis: Long,
    val toMillis: Long,
    val currentMillis: Long,
    val isPlaying: Boolean,
    val playSpeedMultiplier: Int = 10,
    val showStops: Boolean = true
)

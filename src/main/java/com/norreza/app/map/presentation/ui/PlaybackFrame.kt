/*
 * Holds one playback step: a progress index, an optional car position, and the speed in km/h and
 * course.
 */
package com.norreza.app.map.presentation.ui

import com.norreza.app.map.data.model.LatLng

internal data class PlaybackFrame(
    val progressIndex: Int,
    val carPosition: LatLng?,
    val speedKmh: Double,
    val course: Double,
)

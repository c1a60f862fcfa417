/*
 * Serializable route point with position and fix time; speed and course default to 0.0 when
 * absent.
 */
package com.norreza.app.data.model.traccar

import kotlinx.serialization.Serializable

@Serializable
data class TraccarRoutePointResponse(
    val id: Int,
    val deviceId: Int,
    val latitude: Double,
    val longitude: Double,
    val fixTime: String,
    val speed: Double = 0.0,
    val course: Double = 0.0
)

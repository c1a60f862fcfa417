package com.norreza.app.commands.data.model

/**
 * A point in degrees: latitude first, then longitude.
 */
data class GeoCoordinate(
    val latitude: Double,
    val longitude: Double,
)

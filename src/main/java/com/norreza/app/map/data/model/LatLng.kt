/*
 * Serializable latitude and longitude pair; both are required, and no range check is applied.
 */
package com.norreza.app.map.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LatLng(
    val latitude: Double,
    val longitude: Double
)

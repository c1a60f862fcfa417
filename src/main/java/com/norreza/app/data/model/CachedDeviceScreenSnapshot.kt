/*
 * Serializable device status with coordinates, which fall back to 0.0 when absent.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CachedDeviceScreenSnapshot(
    val status: String,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)

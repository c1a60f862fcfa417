/*
 * Holds a device's command flags and settings as a kotlinx-serializable class, and each field has
 * a default, so decoding a payload that lacks any field falls back to the companion's constants.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCommandStateResponse(
    val activeCommands: Map<String, Boolean> = emptyMap(),
    val sensorLevel: Int? = null,
    val speedLimit: Int = DEFAULT_SPEED_LIMIT,
    val movementDistance: Int = DEFAULT_MOVEMENT_DISTANCE,
    val smartAngle: Int = DEFAULT_SMART_ANGLE,
    val geofenceRadiusKm: String = DEFAULT_GEOFENCE_RADIUS_KM,
    val authorizeAdminPhones: List<String> = DEFAULT_AUTHORIZE_ADMIN_PHONES,
) {
    companion object {
        const val DEFAULT_SPEED_LIMIT = 120
        const val DEFAULT_MOVEMENT_DISTANCE = 200
        const val DEFAULT_SMART_ANGLE = 30
        const val DEFAULT_GEOFENCE_RADIUS_KM = "5"
        /**
         * Matches the two entries in DEFAULT_AUTHORIZE_ADMIN_PHONES, so changing one without the
         * other puts them out of step.
         */
        const val AUTHORIZE_ADMIN_SLOT_COUNT = 2

        // One empty entry per admin slot
        val DEFAULT_AUTHORIZE_ADMIN_PHONES = listOf("", "")
    }
}

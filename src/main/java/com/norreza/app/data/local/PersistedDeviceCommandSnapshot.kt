/*
 * A kotlinx-serializable snapshot of device command state in which every field has a default,
 * mostly from DeviceCommandStateResponse constants, so stored data lacking a key decodes to that
 * default.
 */
package com.norreza.app.data.local

import com.norreza.app.data.model.DeviceCommandStateResponse
import kotlinx.serialization.Serializable

/**
 * The geofence radius is kept as a String defaulting to "5", unlike the integer fields.
 */
@Serializable
data class PersistedDeviceCommandSnapshot(
    val activeCommands: Map<String, Boolean> = emptyMap(),
    val sensorLevel: Int? = null,
    val speedLimit: Int = DeviceCommandStateResponse.DEFAULT_SPEED_LIMIT,
    val movementDistance: Int = DeviceCommandStateResponse.DEFAULT_MOVEMENT_DISTANCE,
    val smartAngle: Int = DeviceCommandStateResponse.DEFAULT_SMART_ANGLE,
    val geofenceRadiusKm: String = "5",
    val authorizeAdminOptionalPhones: List<String> =
        DeviceCommandStateResponse.DEFAULT_AUTHORIZE_ADMIN_PHONES
)

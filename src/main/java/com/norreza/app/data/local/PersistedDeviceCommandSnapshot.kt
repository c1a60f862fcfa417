package com.norreza.app.data.local

import com.norreza.app.data.model.DeviceCommandStateResponse
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding saved data that lacks a field still succeeds with that
 * default.
 */
@Serializable
data class PersistedDeviceCommandSnapshot(
    val activeCommands: Map<String, Boolean> = emptyMap(),
    val sensorLevel: Int? = null,
    val speedLimit: Int = 120,
    val movementDistance: Int = 200,
    val smartAngle: Int = 30,
    val geofenceRadiusKm: String = "5",
    val authorizeAdminOptionalPhones: List<String> =
        DeviceCommandStateResponse.DEFAULT_AUTHORIZE_ADMIN_PHONES
)

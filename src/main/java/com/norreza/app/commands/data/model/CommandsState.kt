/*
 * Immutable state for a commands screen that holds the device catalog load state, the selected
 * device, per-command flags and command parameters.
 */
package com.norreza.app.commands.data.model

import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceCatalogResponse

/**
 * Every field has a default, so `CommandsState()` starts Uninitialized with no device selected;
 * `geofenceRadiusKm` is text, unlike the `Int` parameters.
 */
data class CommandsState(
    val catalogState: UiState<GpsDeviceCatalogResponse> = UiState.Uninitialized,
    val selectedDeviceName: String? = null,
    val activeCommands: Map<String, Boolean> = emptyMap(),
    val sensorLevel: Int? = null,
    val speedLimit: Int = DeviceCommandSnapshot.DEFAULT_SPEED_LIMIT,
    val movementDistance: Int = DeviceCommandSnapshot.DEFAULT_MOVEMENT_DISTANCE,
    val smartAngle: Int = DeviceCommandSnapshot.DEFAULT_SMART_ANGLE,
    val geofenceRadiusKm: String = "5",
    val authorizeAdminOptionalPhones: List<String> = DeviceCommandSnapshot.DEFAULT_AUTHORIZE_ADMIN_OPTIONAL_PHONES,
    val isCatalogRefreshing: Boolean = false,
    val isOfflineStale: Boolean = false,
)

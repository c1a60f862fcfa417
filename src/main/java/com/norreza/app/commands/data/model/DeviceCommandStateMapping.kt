/*
 * Maps between the API response and the feature snapshot, and renames the phone field between
 * authorizeAdminPhones and authorizeAdminOptionalPhones. Active commands are copied as they are,
 * without the STOP migration.
 */
package com.norreza.app.commands.data.model

import com.norreza.app.data.model.DeviceCommandStateResponse

/** API ↔ feature snapshot mapping for device command state only. */
fun DeviceCommandStateResponse.toFeatureSnapshot(): DeviceCommandSnapshot = DeviceCommandSnapshot(
    activeCommands = activeCommands,
    sensorLevel = sensorLevel,
    speedLimit = speedLimit,
    movementDistance = movementDistance,
    smartAngle = smartAngle,
    geofenceRadiusKm = geofenceRadiusKm,
    authorizeAdminOptionalPhones =
        DeviceCommandSnapshot.normalizeAuthorizeAdminOptionalPhones(authorizeAdminPhones)
)

/**
 * Normalizing on the way out means the API gets exactly two phone entries, even from a snapshot
 * that was built directly with a list of another length.
 */
fun DeviceCommandSnapshot.toApiState(): DeviceCommandStateResponse = DeviceCommandStateResponse(
    activeCommands = activeCommands,
    sensorLevel = sensorLevel,
    speedLimit = speedLimit,
    movementDistance = movementDistance,
    smartAngle = smartAngle,
    geofenceRadiusKm = geofenceRadiusKm,
    authorizeAdminPhones =
        DeviceCommandSnapshot.normalizeAuthorizeAdminOptionalPhones(authorizeAdminOptionalPhones)
)

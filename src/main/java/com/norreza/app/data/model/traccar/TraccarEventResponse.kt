/*
 * Decodes one event record via kotlinx.serialization; missing position, geofence and maintenance
 * ids become 0.
 */
package com.norreza.app.data.model.traccar

import kotlinx.serialization.Serializable

@Serializable
data class TraccarEventResponse(
    val id: Int,
    val type: String,
    val deviceId: Int,
    val eventTime: String,
    val positionId: Int = 0,
    val geofenceId: Int = 0,
    val maintenanceId: Int = 0
)

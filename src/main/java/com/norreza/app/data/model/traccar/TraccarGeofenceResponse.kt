/*
 * Decodes one geofence record; an absent description becomes empty and an absent calendarId
 * becomes 0.
 */
package com.norreza.app.data.model.traccar

import kotlinx.serialization.Serializable

@Serializable
data class TraccarGeofenceResponse(
    val id: Int,
    val name: String,
    val description: String = "",
    val area: String,
    val calendarId: Int = 0
)

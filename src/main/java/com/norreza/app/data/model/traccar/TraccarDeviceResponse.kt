/*
 * Decoded device entry; a missing status becomes "offline" and a missing lastUpdate null.
 */
package com.norreza.app.data.model.traccar

import kotlinx.serialization.Serializable

@Serializable
data class TraccarDeviceResponse(
    val id: Int,
    val status: String = "offline",
    val lastUpdate: String? = null
)

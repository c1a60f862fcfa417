/*
 * Holds one device's data as decoded by kotlinx.serialization, with its command state nested in a
 * DeviceCommandStateResponse.
 */
package com.norreza.app.home.data.model

import com.norreza.app.data.model.DeviceCommandStateResponse
import kotlinx.serialization.Serializable

/**
 * Only id and name must be present; absent fields get their defaults, so a missing status reads as
 * "offline".
 */
@Serializable
data class DeviceResponse(
    val id: Int,
    val name: String,
    val uniqueId: String? = null,
    val phone: String? = null,
    val model: String? = null,
    val status: String = "offline",
    val lastUpdate: String? = null,
    val initCompletedAt: String? = null,
    val commandState: DeviceCommandStateResponse? = null
)

/*
 * Serializable command-delivery result: only delivery is required, and the other fields default to
 * null when missing.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCommandDeliveryResponse(
    val delivery: String,
    val type: String? = null,
    val data: String? = null,
    val traccarCommandId: Int? = null
)

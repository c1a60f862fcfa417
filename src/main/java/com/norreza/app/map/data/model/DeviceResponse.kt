/*
 * Device record for kotlinx serialization; only id and name are required, and uniqueId, phone or
 * model decode as null when absent.
 */
package com.norreza.app.map.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceResponse(
    val id: Int,
    val name: String,
    val uniqueId: String? = null,
    val phone: String? = null,
    val model: String? = null
)

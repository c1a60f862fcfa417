/*
 * Holds one device entry decoded with kotlinx.serialization; when imageUrl or identifier are
 * missing from the input, their declared defaults are used.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GpsDeviceResponse(
    val id: Int,
    val name: String,
    val slug: String,
    val defaultPassword: String,
    val imageUrl: String? = null,
    val sortOrder: Int,
    val identifier: String = "IMEI"
)

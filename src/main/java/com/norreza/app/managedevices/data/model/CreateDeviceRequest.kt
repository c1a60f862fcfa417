/*
 * Carries the four string fields of a new device, serialized by kotlinx.serialization.
 */
package com.norreza.app.managedevices.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateDeviceRequest(
    val name: String,
    val uniqueId: String,
    val phone: String,
    val model: String
)

/*
 * Serializable body carrying one phone string, encoded under the key "phone".
 */
package com.norreza.app.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDevicePhoneRequest(
    val phone: String,
)

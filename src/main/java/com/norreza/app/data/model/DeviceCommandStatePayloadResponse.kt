/*
 * Serializable wrapper whose commandState becomes null when that field is missing from the decoded
 * data.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCommandStatePayloadResponse(
    val commandState: DeviceCommandStateResponse? = null
)

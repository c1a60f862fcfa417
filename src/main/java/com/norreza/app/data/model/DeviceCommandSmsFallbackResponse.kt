/*
 * Serializable holder for one required delivery string.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCommandSmsFallbackResponse(
    val delivery: String
)

/*
 * Serializable settings for one map provider: JSON api_key fills apiKey, and a missing enabled
 * reads as false.
 */
package com.norreza.app.map.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapProviderEntry(
    val enabled: Boolean = false,
    @SerialName("api_key")
    val apiKey: String? = null,
    val name: String? = null
)

/*
 * Serializable command request for one device; attributes default to an empty map when omitted.
 */
package com.norreza.app.data.model.traccar

import kotlinx.serialization.Serializable

@Serializable
data class TraccarCommandSendRequest(
    val deviceId: Int,
    val type: String,
    val attributes: Map<String, String> = emptyMap()
)

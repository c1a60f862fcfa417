/*
 * Serializable command reply whose fields all default to null when absent from input.
 */
package com.norreza.app.data.model.traccar

import kotlinx.serialization.Serializable

@Serializable
data class TraccarCommandSendResponse(
    val id: Int? = null,
    val deviceId: Int? = null,
    val type: String? = null
)

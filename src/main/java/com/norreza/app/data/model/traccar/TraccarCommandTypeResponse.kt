/*
 * Serializable holder for one command type name, decoded with kotlinx.serialization.
 */
package com.norreza.app.data.model.traccar

import kotlinx.serialization.Serializable

@Serializable
data class TraccarCommandTypeResponse(
    val type: String
)

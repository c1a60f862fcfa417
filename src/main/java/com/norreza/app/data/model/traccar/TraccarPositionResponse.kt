/*
 * Decodes one position JSON object; only id and deviceId are required, and other missing fields
 * fall back to zero or empty.
 */
package com.norreza.app.data.model.traccar

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Attributes stay as raw JsonElement values that callers must convert themselves.
 */
@Serializable
data class TraccarPositionResponse(
    val id: Int,
    val deviceId: Int,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val fixTime: String = "",
    val speed: Double = 0.0,
    val course: Double = 0.0,
    val attributes: Map<String, JsonElement> = emptyMap(),
)

/*
 * Decoded server reply that holds one Traccar token string.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TraccarTokenResponse(
    val traccarToken: String,
)

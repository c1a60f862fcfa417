/*
 * JSON request body that carries one push token.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(
    val token: String,
)

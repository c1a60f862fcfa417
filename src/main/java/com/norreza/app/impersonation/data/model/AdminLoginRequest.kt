/*
 * Serializable admin email and password pair, encoded by kotlinx.serialization.
 */
package com.norreza.app.impersonation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AdminLoginRequest(
    val email: String,
    val password: String
)

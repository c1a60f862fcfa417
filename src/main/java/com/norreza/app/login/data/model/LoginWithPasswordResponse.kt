/*
 * Carries the token that a password login returns, decoded by kotlinx.serialization.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginWithPasswordResponse(
    val token: String
)

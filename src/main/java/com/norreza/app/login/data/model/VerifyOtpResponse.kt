/*
 * Decoded verify-OTP reply; absent fields fall back to a null token and isNewUser false.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpResponse(
    val token: String? = null,
    val isNewUser: Boolean = false
)

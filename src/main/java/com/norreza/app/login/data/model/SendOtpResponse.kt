/*
 * Holds the message text from a send-OTP reply, decoded through kotlinx.serialization.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SendOtpResponse(
    val message: String
)

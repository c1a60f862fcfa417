/*
 * Carries one phone number string; serialization uses phoneNumber as its key by default.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SendOtpRequest(val phoneNumber: String)

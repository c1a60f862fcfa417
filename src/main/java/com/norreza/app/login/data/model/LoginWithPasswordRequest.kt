/*
 * Serializable password-login payload holding the phone number and password plus platform, app
 * version and device fields, all required strings.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginWithPasswordRequest(
    val phoneNumber: String,
    val password: String,
    val platform: String,
    val appVersion: String,
    val deviceName: String,
    val deviceId: String
)

/*
 * Serializable request pairing the phone number and entered OTP with platform, app version and
 * device identity.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpRequest(
    val phoneNumber: String,
    val otp: String,
    val platform: String,
    val appVersion: String,
    val deviceName: String,
    val deviceId: String
)

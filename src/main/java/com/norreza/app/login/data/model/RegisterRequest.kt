/*
 * Bundles sign-up details, two security question-and-answer pairs and device information into one
 * object that kotlinx.serialization can encode; all twelve fields are required, non-null strings.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val phoneNumber: String,
    val firstName: String,
    val lastName: String,
    val password: String,
    val question1: String,
    val answer1: String,
    val question2: String,
    val answer2: String,
    val platform: String,
    val appVersion: String,
    val deviceName: String,
    val deviceId: String
)

/*
 * Wraps one password string in a class that kotlinx.serialization can encode and decode.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(val password: String)

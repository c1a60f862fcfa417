/*
 * Holds a single token string; kotlinx.serialization generates its serializer from the class.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(val token: String)

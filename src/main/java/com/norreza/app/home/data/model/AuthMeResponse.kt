/*
 * Holds the serializable current-user profile; the impersonation fields have defaults, so payloads
 * that omit them still decode.
 */
package com.norreza.app.home.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthMeResponse(
    val id: Int,
    val fullName: String,
    val phone: String,
    val isImpersonation: Boolean = false,
    val impersonatorAdminId: Int? = null,
)

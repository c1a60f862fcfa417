/*
 * Serializable admin login result carrying a token and the admin's profile.
 */
package com.norreza.app.impersonation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AdminLoginResponse(
    val token: String,
    val admin: AdminProfile
)

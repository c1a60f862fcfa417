/*
 * Holds a serializable impersonation token, its lifetime in minutes, and the AppUserItem it
 * belongs to.
 */
package com.norreza.app.impersonation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ImpersonateResponse(
    val impersonationToken: String,
    val expiresInMinutes: Int,
    val user: AppUserItem,
)

/*
 * Immutable serializable record of one app user, with createdAt kept as plain text.
 */
package com.norreza.app.impersonation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AppUserItem(
    val id: Int,
    val fullName: String,
    val phone: String,
    val createdAt: String,
)

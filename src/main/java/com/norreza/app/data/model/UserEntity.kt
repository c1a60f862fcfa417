/*
 * Immutable user record with id, full name and phone, serializable through kotlinx.serialization.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserEntity(val id: Int, val fullName: String, val phone: String)

/*
 * Holds one admin's id, name and email as an immutable serializable record.
 */
package com.norreza.app.impersonation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AdminProfile(val id: Int, val name: String, val email: String)

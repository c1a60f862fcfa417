/*
 * Serializable reply with one flag, isExistingUser; decoding fails if that key is missing.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckPhoneResponse(val isExistingUser: Boolean)

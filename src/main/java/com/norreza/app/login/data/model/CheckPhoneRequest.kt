/*
 * Serializable payload carrying one phone number under the key phoneNumber.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckPhoneRequest(val phoneNumber: String)

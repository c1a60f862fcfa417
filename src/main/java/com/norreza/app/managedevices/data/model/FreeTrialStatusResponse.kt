/*
 * Serializable free-trial status reply; only isFreeTrialUsed is required, and the other fields
 * default to null or false when absent.
 */
package com.norreza.app.managedevices.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FreeTrialStatusResponse(
    val isFreeTrialUsed: Boolean,
    val usedAt: String? = null,
    val canOfferFreeTrial: Boolean = false,
    val isPreRegistered: Boolean = false
)

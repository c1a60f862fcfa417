/*
 * Holds one device record decoded with kotlinx.serialization; only id and name must be present,
 * and every other field defaults to null.
 */
package com.norreza.app.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceResponse(
    val id: Int,
    val name: String,
    val uniqueId: String? = null,
    val phone: String? = null,
    val model: String? = null,
    val subscriptionEndsAt: String? = null,
    val daysRemaining: Int? = null,
    val isFreeTrial: Boolean? = null,
    val requiresPurchase: Boolean? = null,
    val initCompletedAt: String? = null
)

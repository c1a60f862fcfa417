package com.norreza.app.settings.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains device information and subscription status.
 *
 * All fields have default values, so missing JSON keys fall back to them.
 */
@Serializable
data class SubscriptionResponse(
    @SerialName("device_id") val deviceId: Int = 0,
    @SerialName("device_name") val deviceName: String = "",
    val imei: String? = null,
    val phone: String? = null,
    val model: String? = null,
    @SerialName("is_active") val isActive: Boolean = false,
    @SerialName("subscription_start_at") val subscriptionStartAt: String? = null,
    @SerialName("subscription_end_at") val subscriptionEndAt: String? = null,
    @SerialName("granted_days") val grantedDays: Int = 0,
    @SerialName("days_remaining") val daysRemaining: Int = 0,
)

/*
 * Holds one device record decoded from JSON with kotlinx.serialization, including subscription
 * timing, trial and purchase flags, and an optional command state.
 */
package com.norreza.app.managedevices.data.model

import com.norreza.app.data.model.DeviceCommandStateResponse
import kotlinx.serialization.Serializable

/**
 * JSON missing id, name or uniqueId fails to decode; absent optional fields take their defaults,
 * such as daysRemaining 0.
 */
@Serializable
data class DeviceResponse(
    val id: Int,
    val name: String,
    val uniqueId: String,
    val phone: String? = null,
    val model: String? = null,
    val subscriptionStartAt: String? = null,
    val subscriptionEndsAt: String? = null,
    val daysRemaining: Int = 0,
    val isFreeTrial: Boolean = false,
    val requiresPurchase: Boolean = false,
    val initCompletedAt: String? = null,
    val commandState: DeviceCommandStateResponse? = null
)

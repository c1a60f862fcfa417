/*
 * Holds a purchase-status payload decoded with kotlinx.serialization, mapping its snake_case JSON
 * keys onto camelCase properties.
 */
package com.norreza.app.subscriptionplans.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so decoding fails when any key is missing or null.
 */
@Serializable
data class PurchaseStatusResponse(
    val status: String,
    @SerialName("subscription_start_at")
    val subscriptionStartAt: String,
    @SerialName("subscription_end_at")
    val subscriptionEndAt: String,
    @SerialName("subscription_days_remaining")
    val subscriptionDaysRemaining: Int,
    @SerialName("was_extension")
    val wasExtension: Boolean
)

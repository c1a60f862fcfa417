/*
 * Holds one subscription plan decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * Kotlin properties.
 */
package com.norreza.app.subscriptionplans.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * durationType may be absent from JSON and then takes its default; isRecommended is never read
 * from or written to JSON, so it stays false unless set in code.
 */
@Serializable
data class SubscriptionPlan(
    val id: Int,
    val label: String,
    @SerialName("duration_days") val durationDays: Int,
    val price: Long,
    val discount: Int,
    @SerialName("final_price") val finalPrice: Long,
    val features: List<String>,
    @SerialName("duration_type") val durationType: String = "",
    @Transient val isRecommended: Boolean = false
)

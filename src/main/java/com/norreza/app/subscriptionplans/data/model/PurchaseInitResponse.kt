/*
 * Serializable reply to starting a purchase, where @SerialName maps snake_case JSON keys to
 * camelCase properties and amount needs no annotation because its key already matches.
 */
package com.norreza.app.subscriptionplans.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseInitResponse(
    @SerialName("tracking_number")
    val trackingNumber: String,
    val amount: Long,
    @SerialName("days_added")
    val daysAdded: Int,
    @SerialName("redirect_url")
    val redirectUrl: String,
    @SerialName("was_extension")
    val wasExtension: Boolean,
)

/*
 * Bundles a tracking number, plan name, start and end date strings, day counts and an extension
 * flag into a kotlinx-serializable navigation route.
 */
package com.norreza.app.subscriptionplans.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseSuccessRoute(
    val trackingNumber: String,
    val planName: String,
    val startAt: String,
    val endAt: String,
    val durationLabel: String,
    val daysRemaining: Int,
    val daysAdded: Int,
    val isExtension: Boolean
)

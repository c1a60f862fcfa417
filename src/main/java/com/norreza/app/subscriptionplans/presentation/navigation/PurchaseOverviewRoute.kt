/*
 * Bundles the plan ID, device ID, plan name and duration label and type into a
 * kotlinx-serializable navigation route.
 */
package com.norreza.app.subscriptionplans.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseOverviewRoute(
    val planId: Int,
    val traccarDeviceId: Int,
    val planName: String,
    val durationLabel: String,
    val durationType: String
)

/*
 * Serializable navigation destination carrying a failed purchase's tracking number.
 */
package com.norreza.app.subscriptionplans.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseFailedRoute(val trackingNumber: String)

/*
 * Defines the argument-free serializable route key for the plans screen.
 */
package com.norreza.app.subscriptionplans.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object SubscriptionPlansRoute

package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Composable Singletons SubscriptionDetailsCard
 */
internal object ComposableSingletonsSubscriptionDetailsCardKt {
    /**
     * Sample with daysRemaining equal to durationDays, 365 each, so the whole period is still
     * left.
     */
    val subscriptionDetailsCardLambda: @Composable () -> Unit = {
        SubscriptionDetailsCard(
                startDateText = "1405-04-08",
                expiryDateText = "1406-04-08",
                durationText = "365 روز",
                daysRemaining = 365,
                durationDays = 365,
                false
            )
    }
}

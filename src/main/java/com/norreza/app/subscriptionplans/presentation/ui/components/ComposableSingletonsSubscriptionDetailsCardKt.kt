package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Composable Singletons SubscriptionDetailsCard
 */
internal object ComposableSingletonsSubscriptionDetailsCardKt {
    /**
     * Sample with daysRemaining equal to daysAdded, 365 each, so the whole period is still
     * left.
     */
    val subscriptionDetailsCardLambda: @Composable () -> Unit = {
        SubscriptionDetailsCard(
                startAt = "1405-04-08",
                endAt = "1406-04-08",
                durationLabel = "365 روز",
                daysRemaining = 365,
                daysAdded = 365,
                isExtension = false
            )
    }
}

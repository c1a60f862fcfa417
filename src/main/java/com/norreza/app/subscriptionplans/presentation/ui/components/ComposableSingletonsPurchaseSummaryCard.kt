package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Fixed sample values for the preview. amount is a Long, here 160000, with isExtension false.
 */
@Suppress("ktlint:standard:function-naming")
internal val purchaseSummaryCardPreview : @Composable () -> Unit = {
    PurchaseSummaryCard(
        selectedPlanName = "پلن یک ساله",
        selectedPlanDuration = "365 روز",
        selectedPlanDurationType = "year",
        isExtension = false,
        trackingNumber = "20260629-X9Y8Z7",
        amount = 160000L
    )
}

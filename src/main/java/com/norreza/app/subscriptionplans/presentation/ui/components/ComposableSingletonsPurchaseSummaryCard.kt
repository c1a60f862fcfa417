package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Fixed sample values for the preview. totalAmountInToman is a Long, here 160000, with
 * isCampaignPlan false.
 */
@Suppress("ktlint:standard:function-naming")
internal val purchaseSummaryCardPreview : @Composable () -> Unit = {
    PurchaseSummaryCard(
        planTitle = "پلن یک ساله",
        planSubtitle = "365 روز اشتراک",
        durationText = "1 سال",
        isCampaignPlan = false,
        orderNumber = "20260629-X9Y8Z7",
        totalAmountInToman = 160000L
    )
}

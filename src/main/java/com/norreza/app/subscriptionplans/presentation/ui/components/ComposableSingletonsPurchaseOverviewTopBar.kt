package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Preview only: onBackClick is a no-op, so closing does nothing.
 */
@Suppress("ktlint:standard:function-naming")
internal val purchaseOverviewTopBarPreview : @Composable () -> Unit = {
    PurchaseOverviewTopBar(
        onBackClick = { }
    )
}

package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Preview only: onDismissClick is a no-op, so closing does nothing.
 */
@Suppress("ktlint:standard:function-naming")
internal val purchaseSuccessTopBarPreview : @Composable () -> Unit = {
    PurchaseSuccessTopBar(
        onDismissClick = { }
    )
}

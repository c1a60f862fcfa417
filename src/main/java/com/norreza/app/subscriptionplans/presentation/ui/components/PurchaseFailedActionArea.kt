/*
 * Stacks a 56.dp filled Retry button over an outlined Back button, on an opaque background with
 * 16.dp padding. Neither button has an enabled or loading flag, so every tap goes straight to its
 * callback, and the caller positions the whole area through modifier.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_failed_retry_button
import org.jetbrains.compose.resources.stringResource

/**
 * Retry (primary) and Back (secondary) under the failed payment.
 */
@Composable
fun PurchaseFailedActionArea(
    onPrimaryActionClick: () -> Unit,
    onSecondaryActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then the opaque background colour, so content underneath
    // this area in an overlaying layout does not show through.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Only Retry has the fixed 56.dp height; Back takes its height from its content.
        XButton(
            onClick = onPrimaryActionClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            XText(
                text = stringResource(Res.string.purchase_failed_retry_button),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold
            )
        }
        // The Back label comes from purchaseFailedBackButtonContent rather than being built here.
        XOutlinedButton(
            onClick = onSecondaryActionClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            content = purchaseFailedBackButtonContent
        )
    }
}

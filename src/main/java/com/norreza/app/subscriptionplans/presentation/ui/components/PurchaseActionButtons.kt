/*
 * Stacks a filled Pay button over an outlined Cancel button, 12.dp apart, both full width with
 * 12.dp corners. The single isLoading flag drives both buttons' enabled state and the Pay button's
 * content, so it switches the pair between idle and busy together.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XButtonProgress
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_pay_button
import org.jetbrains.compose.resources.stringResource

/**
 * Pay and Cancel; while [isLoading] the pay button shows progress and both are disabled.
 */
@Composable
fun PurchaseActionButtons(
    onPayClick: () -> Unit,
    onCancelClick: () -> Unit,
    isLoading: Boolean = false,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Disabled while loading, so another tap cannot call onPayClick again until the caller
        // clears isLoading.
        XButton(
            onClick = onPayClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
            shape = RoundedCornerShape(12.dp)
        ) {
            // Progress replaces the label inside the same full-width button, so the button's width
            // does not change.
            if (isLoading) {
                XButtonProgress()
            } else {
                XText(
                    text = stringResource(Res.string.purchase_overview_pay_button),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Cancel's content is a fixed lambda rather than built here; only onClick and enabled
        // vary.
        XOutlinedButton(
            onClick = onCancelClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
            shape = RoundedCornerShape(12.dp),
            content = PurchaseActionButtonsSingletons.lambda_1258219906
        )
    }
}

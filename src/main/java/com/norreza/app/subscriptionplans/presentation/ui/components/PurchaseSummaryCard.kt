/*
 * Renders one card: the plan name as a bold title, then label-value rows for duration, operation
 * type and tracking number, a divider, and an emphasized amount row. SummaryRow draws every row,
 * so all rows share its layout and only the amount opts into the emphasized style. Values appear
 * as given, except the amount, which is formatted and joined with the currency text, and
 * isExtension, which picks one of two resource strings.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_amount_label
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_duration_label
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_extend_subscription
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_new_subscription
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_operation_type
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_toman
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_tracking_label
import com.norreza.app.subscriptionplans.presentation.ui.formatWithCommas
import org.jetbrains.compose.resources.stringResource

/**
 * The purchase as the server started it: plan, duration, new or extended subscription, tracking
 * number and the amount to pay.
 */
@Composable
fun PurchaseSummaryCard(
    selectedPlanName: String,
    selectedPlanDuration: String,
    selectedPlanDurationType: String,
    isExtension: Boolean,
    trackingNumber: String,
    amount: Long,
) {
    // Full-width card with 16.dp corners; the column inside supplies the 20.dp padding and 12.dp
    // gaps.
    XCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            XText(
                text = selectedPlanName,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
            // Duration and tracking number pass numberFont so their digits use the number
            // typeface, while the operation-type row keeps the default font.
            SummaryRow(
                label = stringResource(Res.string.purchase_overview_duration_label),
                value = selectedPlanDuration,
                fontFamily = numberFont
            )
            // isExtension only chooses which resource string is looked up: true shows the
            // extend-subscription text, false the new-subscription text.
            SummaryRow(
                label = stringResource(Res.string.purchase_overview_operation_type),
                value = stringResource(
                    if (isExtension) {
                        Res.string.purchase_overview_extend_subscription
                    } else {
                        Res.string.purchase_overview_new_subscription
                    }
                )
            )
            SummaryRow(
                label = stringResource(Res.string.purchase_overview_tracking_label),
                value = trackingNumber,
                fontFamily = numberFont
            )
            // The divider separates the descriptive rows from the amount to pay.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // The amount goes through formatWithCommas and is then followed by a space and the
            // separately resolved toman unit text, so number and unit are joined here as one value
            // string.
            SummaryRow(
                label = stringResource(Res.string.purchase_overview_amount_label),
                value = "${amount.formatWithCommas()} ${stringResource(Res.string.purchase_overview_toman)}",
                fontFamily = numberFont,
                emphasized = true
            )
        }
    }
}

/**
 * Draws a label at the start and a value at the end of a full-width row. fontFamily stays null
 * unless a row passes one, and emphasized changes only the value, never the label.
 */
@Composable
private fun SummaryRow(
    label: String,
    value: String,
    fontFamily: FontFamily? = null,
    emphasized: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label always uses onSurfaceVariant and bodyMedium, so labels look the same in every
        // row.
        XText(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        // With emphasized false the value is onSurface bodyMedium with no weight set; with true it
        // switches to primary colour, titleMedium and bold together.
        XText(
            text = value,
            color = if (emphasized) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = if (emphasized) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
            fontFamily = fontFamily,
            fontWeight = if (emphasized) FontWeight.Bold else null
        )
    }
}

/*
 * Lays out a summary card after a purchase. At the top is a header row with a fixed title and a
 * primary-coloured badge whose wording depends on isExtension. Below a divider come five
 * label/value rows, then an info note. The dates and the duration label are shown exactly as
 * passed in, with no parsing or formatting here, and the two day counts are joined with a
 * localized unit string. Every row goes through the private DetailRow, which puts the label at the
 * start and the value at the end.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_card_title
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_days_added_label
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_days_unit
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_duration
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_end_date
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_extend_subscription
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_info_note
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_new_subscription
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_remaining_days
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_start_date
import org.jetbrains.compose.resources.stringResource

/**
 * The activated subscription: new or extended, its dates as the server sent them, its duration,
 * the days added and the days left.
 */
@Composable
fun SubscriptionDetailsCard(
    startAt: String,
    endAt: String,
    durationLabel: String,
    daysRemaining: Int,
    daysAdded: Int,
    isExtension: Boolean,
) {
    // The unit is looked up once and reused by both day-count rows. For example, daysAdded = 30
    // renders as "30" followed by a space and the unit, so the number always comes first, whatever
    // the language's word order.
    val daysUnit = stringResource(Res.string.purchase_success_days_unit)
    XCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // SpaceBetween pushes the title to the start edge and the badge to the end edge of the
            // row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                XText(
                    text = stringResource(Res.string.purchase_success_card_title),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                // Only the wording changes with isExtension; the colour and style are the same in
                // both cases.
                XText(
                    text = stringResource(
                        if (isExtension) {
                            Res.string.purchase_success_extend_subscription
                        } else {
                            Res.string.purchase_success_new_subscription
                        }
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            // The divider separates the header from the detail rows.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            DetailRow(stringResource(Res.string.purchase_success_start_date), startAt)
            DetailRow(stringResource(Res.string.purchase_success_end_date), endAt)
            DetailRow(stringResource(Res.string.purchase_success_duration), durationLabel)
            // Counts are interpolated as they are, so zero or negative values appear unchanged and
            // the unit is never pluralised.
            DetailRow(stringResource(Res.string.purchase_success_days_added_label), "$daysAdded $daysUnit")
            DetailRow(stringResource(Res.string.purchase_success_remaining_days), "$daysRemaining $daysUnit")
            XText(
                text = stringResource(Res.string.purchase_success_info_note),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A shared two-column row with the muted label on the start side and the value on the end side.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        XText(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        // numberFont applies to every value, including the date strings and the duration label,
        // not only the day counts.
        XText(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            fontFamily = numberFont
        )
    }
}

/*
 * Lays out the failed-purchase page as a Scaffold with PurchaseFailedTopBar, a scrolling column of
 * hero, tracking card and refund note, and PurchaseFailedActionArea pinned over the bottom. The
 * screen keeps no state: trackingNumber is shown as given and the two callbacks are passed through
 * unchanged.
 */
package com.norreza.app.subscriptionplans.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_failed_refund_note
import com.norreza.app.subscriptionplans.generated.resources.purchase_failed_tracking_label
import com.norreza.app.subscriptionplans.presentation.ui.components.FailedHeroSection
import com.norreza.app.subscriptionplans.presentation.ui.components.PurchaseFailedActionArea
import com.norreza.app.subscriptionplans.presentation.ui.components.PurchaseFailedTopBar
import org.jetbrains.compose.resources.stringResource

/**
 * The unpaid purchase: failure hero, its tracking number, the refund note, and Retry and Back.
 * The close button of the top bar leaves like Back.
 */
@Composable
fun PurchaseFailedScreen(
    trackingNumber: String,
    onRetryClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Scaffold's innerPadding is applied to the Box, so the column and the action area both start
    // below the top bar.
    Scaffold(
        topBar = {
            PurchaseFailedTopBar(onClose = onBackClick)
        }
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // The bottom padding leaves room for the action area drawn over the bottom of the Box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 160.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Children are centred horizontally and spaced 16.dp apart by the column's
                // arrangement.
                FailedHeroSection()

                XCard(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    // SpaceBetween pushes the label to the start and the number to the end of the
                    // 20.dp-padded row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        XText(
                            text = stringResource(Res.string.purchase_failed_tracking_label),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The tracking number uses numberFont and the stronger onSurface colour so
                        // it stands apart from its muted label.
                        XText(
                            text = trackingNumber,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                            fontFamily = numberFont
                        )
                    }
                }

                // The refund note is the last item in the column, so it is the one the 160.dp
                // bottom padding keeps clear of the action area.
                XText(
                    text = stringResource(Res.string.purchase_failed_refund_note),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // Placed after the Column in the same Box and aligned to BottomCenter, the action area
            // draws on top of the column. Because the column's bottom padding comes after
            // verticalScroll, those 160.dp are part of the scrollable content, so scrolling to the
            // end lifts the last item above this area instead of leaving it hidden underneath.
            PurchaseFailedActionArea(
                onPrimaryActionClick = onRetryClick,
                onSecondaryActionClick = onBackClick,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

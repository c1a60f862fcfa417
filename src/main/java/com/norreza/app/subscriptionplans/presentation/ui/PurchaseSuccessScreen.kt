/*
 * Renders the screen shown after a subscription purchase succeeds. PurchaseSuccessScreen hands
 * every argument unchanged to PurchaseSuccessScreenRoot. The Root builds a Scaffold with a dismiss
 * top bar and a Box. Inside the Box are a scrolling column, holding the hero section and the
 * subscription details card, and an action area pinned to the Box's bottom over that column. The
 * one onHomeClick callback drives both the top bar dismiss and the bottom action, so either one
 * leaves the screen the same way.
 */
package com.norreza.app.subscriptionplans.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.presentation.ui.components.PurchaseSuccessActionArea
import com.norreza.app.subscriptionplans.presentation.ui.components.PurchaseSuccessTopBar
import com.norreza.app.subscriptionplans.presentation.ui.components.SubscriptionDetailsCard
import com.norreza.app.subscriptionplans.presentation.ui.components.SuccessHeroSection

@Composable
fun PurchaseSuccessScreen(
    trackingNumber: String,
    planName: String,
    startAt: String,
    endAt: String,
    durationLabel: String,
    daysRemaining: Int,
    daysAdded: Int,
    isExtension: Boolean,
    onHomeClick: () -> Unit,
) {
    // Pure pass-through; the preview below calls PurchaseSuccessScreenRoot directly with sample
    // values.
    PurchaseSuccessScreenRoot(
        trackingNumber = trackingNumber,
        planName = planName,
        startAt = startAt,
        endAt = endAt,
        durationLabel = durationLabel,
        daysRemaining = daysRemaining,
        daysAdded = daysAdded,
        isExtension = isExtension,
        onHomeClick = onHomeClick,
    )
}

@Composable
fun PurchaseSuccessScreenRoot(
    trackingNumber: String,
    planName: String,
    startAt: String,
    endAt: String,
    durationLabel: String,
    daysRemaining: Int,
    daysAdded: Int,
    isExtension: Boolean,
    onHomeClick: () -> Unit,
) {
    // The Scaffold's innerPadding is applied to the Box so the content starts below the top bar
    // instead of under it.
    Scaffold(
        topBar = {
            PurchaseSuccessTopBar(onDismissClick = onHomeClick)
        }
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // These padding modifiers come after verticalScroll, so they pad the scrolled content;
            // the 100.dp bottom padding lets the last card scroll clear of the action area that
            // overlays the bottom of the Box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Hero Section
                SuccessHeroSection()

                // Details
                SubscriptionDetailsCard(
                    startAt = startAt,
                    endAt = endAt,
                    durationLabel = durationLabel,
                    daysRemaining = daysRemaining,
                    daysAdded = daysAdded,
                    isExtension = isExtension
                )

                // A Spacer has no content, so the 16.dp top padding becomes its height and leaves
                // a 16.dp gap under the details card.
                Spacer(modifier = Modifier.padding(top = 16.dp))
            }

            // Action Button
            PurchaseSuccessActionArea(
                onHomeClick = onHomeClick,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
@Preview(name = "Purchase Success")
private fun PurchaseSuccessScreenRootPreview() {
    // The preview is wrapped in XTheme so the components draw with the design-system theme.
    XTheme {
        PurchaseSuccessScreenRoot(
            trackingNumber = "43243643",
            planName = "پکیج ۱",
            startAt = "فردا",
            endAt = "فردا",
            durationLabel = "-",
            daysRemaining = 12,
            daysAdded = 1,
            isExtension = false,
            onHomeClick = { },
        )
    }
}

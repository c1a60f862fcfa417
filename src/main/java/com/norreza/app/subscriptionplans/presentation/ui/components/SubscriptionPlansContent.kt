/*
 * Draws the subscription plans screen as layers in one full-size Box: a blurred decorative circle,
 * a scrolling list of a notes section followed by one card per plan, and a translucent top bar
 * declared last so it draws over the list. The list's 80dp top padding clears the 64dp bar, so
 * content starts below it and scrolls underneath. A tapped card reports its plan through
 * onPlanSelected, and the back button calls onBackClick.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.subscription_plans_title

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * onPlanSelected defaults to a no-op, so callers such as the preview may leave it out.
 */
@Composable
fun SubscriptionPlansContent(
    plans: List<SubscriptionPlan>,
    onBackClick: () -> Unit,
    onPlanSelected: (SubscriptionPlan) -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // A 256dp circle at 5% primary alpha, blurred by 80dp and pinned bottom-left; it is
        // declared before the list so the list draws over it.
        Box(
            modifier = Modifier
                .size(256.dp)
                .align(Alignment.BottomStart)
                .blur(80.dp)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.05f), CircleShape)
        )
        // Top padding is the 64dp bar plus 16dp. The 100dp bottom padding leaves space after the
        // last card, and items are spaced 16dp apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 80.dp, end = 16.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The Spacer sits inside the first item, so the gap before the first card is 32dp plus
            // the 16dp item spacing, 48dp in all.
            item {
                FavoriteNotesSection()
                Spacer(modifier = Modifier.height(32.dp))
            }
            // Items are keyed by plan id so each card keeps its state when the list changes; ids
            // must be unique, because LazyColumn throws on duplicate keys.
            items(plans, key = { it.id }) { plan ->
                PlanCard(plan = plan, onSelect = { onPlanSelected(plan) })
            }
        }
        SubscriptionPlansTopBar(
            onBackClick = onBackClick,
            modifier = Modifier.align(Alignment.TopStart)
        )
    }
}

@Composable
private fun SubscriptionPlansTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The colors are read here because the drawBehind lambda is not composable and cannot read
    // MaterialTheme.
    val background = MaterialTheme.colorScheme.background
    val outlineVariant = MaterialTheme.colorScheme.outlineVariant

    // drawBehind comes before padding, so the 85% alpha fill and the 1dp bottom border at y =
    // size.height span the full bar width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .drawBehind {
                // Background with alpha
                drawRect(
                    color = background.copy(alpha = 0.85f)
                )
                // Bottom border
                drawLine(
                    color = outlineVariant,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            }
            .padding(horizontal = 4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clickable(onClick = onBackClick),
                contentAlignment = Alignment.Center
            ) {
                XIcon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            XText(
                text = stringResource(Res.string.subscription_plans_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
            // This 40dp spacer matches the 40dp back button, so SpaceBetween keeps the title
            // centered.
            Spacer(modifier = Modifier.width(40.dp))
        }
    }
}

@Suppress("FunctionNaming")
@Preview
@Composable
private fun SubscriptionPlansContentPreview() {
    XTheme {
        SubscriptionPlansContent(
            plans = listOf(previewPlan1, previewPlan2, previewPlan3),
            onBackClick = {}
        )
    }
}

/*
 * Lays out a 64.dp row with 4.dp side padding: a tappable 40.dp back slot at the start that calls
 * onBackClick, the weighted overview title in the middle, and an empty 40.dp slot at the end. Only
 * the back slot reacts to input.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_title
import org.jetbrains.compose.resources.stringResource

/**
 * Back button and the overview title; the 40.dp spacer balances the back button so the title is
 * centred.
 */
@Composable
fun PurchaseOverviewTopBar(onBackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole 40.dp Box is clickable, not just the icon, so the touch target stays 40.dp.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onBackClick),
            contentAlignment = Alignment.Center
        ) {
            // The auto-mirrored arrow flips in right-to-left layouts, where the Row also places
            // this box at the right edge.
            XIcon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // Takes all width left after the two 40.dp slots and the side padding, then centres the
        // text within it.
        XText(
            text = stringResource(Res.string.purchase_overview_title),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
        // Keep this width equal to the back button's size, or the title drifts off centre.
        Spacer(Modifier.width(40.dp))
    }
}

/*
 * Places one full-width, 56.dp Home button inside a padded box with an opaque background; the
 * caller positions it through modifier and handles onHomeClick.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton

/**
 * The Home button pinned under the success details.
 */
@Composable
fun PurchaseSuccessActionArea(
    onHomeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The opaque background lets the area sit over scrolling content without that content showing
    // through.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        // The button's label comes from purchaseSuccessHomeButtonContent rather than being built
        // here.
        XButton(
            onClick = onHomeClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(12.dp),
            content = purchaseSuccessHomeButtonContent
        )
    }
}

/*
 * Holds composable lambdas as top-level values, so each lambda object is created once and reused.
 * One is the RowScope content for a home button: an icon followed by a bold label. The other is a
 * preview of PurchaseSuccessActionArea.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_home_button

import org.jetbrains.compose.resources.stringResource

/**
 * Places the home icon and then the localized home label, both in onPrimary so they stay readable
 * on a primary-colored surface. The label uses titleMedium with its weight set to bold through
 * copy, which leaves the theme's own style unchanged. The 8.dp start padding spaces the label from
 * the icon. The icon has no content description, so only the label is announced.
 */
@Suppress("ktlint:standard:function-naming")
internal val purchaseSuccessHomeButtonContent : @Composable RowScope.() -> Unit = {
    XIcon(
        contentDescription = null,
        imageVector = Icons.Filled.Home,
        tint = MaterialTheme.colorScheme.onPrimary
    )
    XText(
        text = stringResource(
            resource = Res.string.purchase_success_home_button
        ),
        modifier = Modifier.padding(
            start = 8.dp
        ),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.titleMedium.copy(
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * Preview only: onHomeClick is a no-op, so the tap does nothing.
 */
@Suppress("ktlint:standard:function-naming")
internal val purchaseSuccessActionAreaPreview : @Composable () -> Unit = {
    PurchaseSuccessActionArea(
        onHomeClick = { }
    )
}

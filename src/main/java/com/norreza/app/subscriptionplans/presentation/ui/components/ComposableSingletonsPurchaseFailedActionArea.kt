/*
 * Holds composable lambdas as top-level values, so each lambda object is created once and then
 * reused. One is the row content for a back button: an icon, then a text label. The other is a
 * preview of PurchaseFailedActionArea. The content lambda has a RowScope receiver, so it can only
 * be invoked inside a Row scope, such as a button's content slot.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_failed_back_button

import org.jetbrains.compose.resources.stringResource

/**
 * Draws the arrow-back icon and then the localized back label, both in onSurfaceVariant. The 8.dp
 * start padding on the text is the only gap between icon and label. The icon's null content
 * description leaves the label as the text that accessibility reads.
 */
@Suppress("ktlint:standard:function-naming")
internal val purchaseFailedBackButtonContent : @Composable RowScope.() -> Unit = {
    XIcon(
        contentDescription = null,
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
    XText(
        text = stringResource(
            resource = Res.string.purchase_failed_back_button
        ),
        modifier = Modifier.padding(
            start = 8.dp
        ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * Preview only: both action handlers are no-ops, so neither button does anything.
 */
@Suppress("ktlint:standard:function-naming")
internal val purchaseFailedActionAreaPreview : @Composable () -> Unit = {
    PurchaseFailedActionArea(
        onPrimaryActionClick = { },
        onSecondaryActionClick = { }
    )
}

/*
 * Draws a full-width note: an info icon and the bank-redirect text on a rounded secondaryContainer
 * background. It takes no parameters and holds no state, so its text comes only from the
 * purchase_overview_bank_redirect_note resource.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_overview_bank_redirect_note
import org.jetbrains.compose.resources.stringResource

/**
 * Tells the user that paying opens the bank's gateway outside the app.
 */
@Composable
fun BankRedirectInfoNote() {
    // background is applied before padding, so the rounded 12.dp shape also covers the 12.dp inner
    // padding, and the icon and text sit inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(12.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so only the text beside it is read out; it is
        // tinted onSecondaryContainer to match that text.
        XIcon(
            modifier = Modifier.size(20.dp),
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSecondaryContainer
        )
        XText(
            text = stringResource(Res.string.purchase_overview_bank_redirect_note),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/*
 * Shows the subscription_plans_subtitle text as full-width, centred text in the muted
 * onSurfaceVariant colour; it takes no input.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.subscription_plans_subtitle
import org.jetbrains.compose.resources.stringResource

/**
 * The note above the plans: the list's subtitle.
 */
@Composable
fun FavoriteNotesSection() {
    // fillMaxWidth is needed for TextAlign.Center to centre across the available width rather than
    // within the text's own width.
    XText(
        text = stringResource(Res.string.subscription_plans_subtitle),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center
    )
}

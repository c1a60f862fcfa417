/*
 * Draws one row with a 20dp check icon followed by a line of text, spaced 8dp apart and centred
 * vertically. The filled flag switches the glyph to a circled check and the text to the stronger
 * onSurface colour. Two previews show both states inside XTheme.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

/**
 * filled defaults to false, so callers passing only text get the plain check and the muted
 * onSurfaceVariant text.
 */
@Composable
fun FeatureItem(
    text: String,
    filled: Boolean = false,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        XIcon(
            modifier = Modifier.size(20.dp),
            imageVector = if (filled) Icons.Filled.CheckCircle else Icons.Default.Check,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.secondary,
        )
        // The text colour follows the same flag as the icon, so the two always switch together.
        XText(
            text = text,
            color =
                if (filled) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Preview
@Composable
private fun FeatureItemPreview() {
    XTheme {
        FeatureItem("Uniquely reinvent turnkey e-services")
    }
}

/**
 * This preview exercises the filled = true branch that the preview above leaves out.
 */
@Preview
@Composable
private fun FeatureItemFilledPreview() {
    XTheme {
        FeatureItem("Premium feature", filled = true)
    }
}

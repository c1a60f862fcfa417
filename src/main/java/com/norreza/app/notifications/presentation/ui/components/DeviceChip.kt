/*
 * Shows a device name as a small pill-shaped label in muted theme colors, with a preview that
 * renders it inside XTheme.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

@Composable
fun DeviceChip(name: String) {
    // Clipping to CircleShape before adding the background makes the fill pill-shaped, and the
    // padding that follows keeps the text inset inside that fill.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        XText(
            name,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Wrapping in XTheme supplies the MaterialTheme colors and typography that DeviceChip reads.
 */
@Composable
private fun DeviceChipPreview() {
    XTheme {
        DeviceChip(name = "Car 1")
    }
}

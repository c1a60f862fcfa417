/*
 * Draws a fixed-height header for the purchase success screen, with a centered localized title and
 * a close control on the right that calls the caller's dismiss callback. The translucent
 * background and bottom divider are painted by drawBehind before the padding modifier, so they
 * span the full bar width while the content is inset by 4.dp. A preview renders the bar inside
 * XTheme with a no-op callback.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_success_title
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/*
 * TopAppBar-like header for success page:
 * - Height fixed (64.dp)
 */
@Composable
fun PurchaseSuccessTopBar(
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme colors are read here during composition and captured by the drawBehind lambda, which
    // runs later in the draw phase.
    val bg = MaterialTheme.colorScheme.background
    val dividerColor = MaterialTheme.colorScheme.outlineVariant
    // Kept in dp and converted with toPx() inside the draw scope, so the stroke thickness follows
    // screen density.
    val dividerWidth = 1.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .drawBehind {
                // semi-transparent background
                drawRect(bg.copy(alpha = 0.85f))
                // bottom divider
                val y = size.height
                // The line sits at y = size.height, and a stroke is centered on its path, so half
                // of its width lies below the bar's bottom edge.
                drawLine(
                    color = dividerColor,
                    start = Offset(x = 0f, y = y),
                    end = Offset(x = size.width, y = y),
                    strokeWidth = dividerWidth.toPx()
                )
            }
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 40.dp spacer matches the 40.dp dismiss box, so the weighted title is centered on the
        // bar itself and not just on the space left of the button.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left placeholder balancing the dismiss button
            Spacer(Modifier.width(40.dp))

            // Center title
            XText(
                text = stringResource(Res.string.purchase_success_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )

            // Right action: Dismiss
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clickable(onClick = onDismissClick),
                contentAlignment = Alignment.Center
            ) {
                // A 24.dp icon centered in the 40.dp clickable box leaves 8.dp on each side, so
                // the tap area is larger than the glyph.
                XIcon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.size(24.dp)
                )
            }

        }
    }
}

@Preview
@Composable
private fun PurchaseSuccessTopBarPreview() {
    XTheme {
        // Only the callback is passed, so the bar uses the default Modifier.
        PurchaseSuccessTopBar(
            onDismissClick = { }
        )
    }
}

/*
 * Draws a full-width, 56dp tall tappable box with a surface-container fill, a dashed
 * primary-colored rounded border, and a centered add icon and label in the primary color, and
 * calls onClick when it is tapped. The caller's modifier is applied first, so the width and height
 * set after it still hold. A preview shows the button centered inside a themed full-screen box.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.add_device_label

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun AddDeviceButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The color is read here because the drawBehind lambda runs in a draw scope, not in a
    // composable, so it can't read MaterialTheme itself.
    val primaryColor = MaterialTheme.colorScheme.primary
    // The background is applied before drawBehind, so the fill is painted first and the dashed
    // border is drawn on top of it with the same 12dp corner radius.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(12.dp),
                )
                // dashed border inset by half the stroke width
                .drawBehind {
                    // A stroke is centered on its path, so shifting the rectangle by half the
                    // stroke width and shrinking it by the full width keeps the whole 1.5dp line
                    // inside the box; for the 56dp height, the rectangle is 54.5dp tall at 0.75dp
                    // from the top. The dash pattern alternates 6px drawn and 8px skipped.
                    drawRoundRect(
                        color = primaryColor,
                        topLeft = Offset(1.5.dp.toPx() / 2, 1.5.dp.toPx() / 2),
                        size = Size(size.width - 1.5.dp.toPx(), size.height - 1.5.dp.toPx()),
                        cornerRadius = CornerRadius(12.dp.toPx()),
                        style =
                            Stroke(
                                width = 1.5.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 8f)),
                            ),
                    )
                }
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon and label sit on one centered line with 8dp between them.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            XIcon(
                painter = painterResource(DesignSystemResources.drawable.add),
                tint = MaterialTheme.colorScheme.primary,
            )
            XText(
                text = stringResource(Res.string.add_device_label),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

@Preview
@Composable
private fun AddDeviceButtonPreview() =
    XTheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The preview passes only fillMaxWidth, which the button also applies, so it shows the
            // default 56dp tall look.
            AddDeviceButton(
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

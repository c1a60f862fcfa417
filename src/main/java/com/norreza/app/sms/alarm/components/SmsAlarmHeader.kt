/*
 * Draws a red alarm header: a warning icon with a fading glow circle behind it, with the label for
 * the given alarm type below, on a faint error-tinted gradient. One infinite transition produces
 * the glow alpha, and the Box reads it in its draw step. The label text comes from alarmTypeLabel,
 * which resolves a localized string for each SmsAlarmType.
 */
package com.norreza.app.sms.alarm.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.sms.alarm.SmsAlarmType

import org.jetbrains.compose.resources.painterResource

@Composable
internal fun SmsAlarmHeader(alarmType: SmsAlarmType, modifier: Modifier = Modifier) {
    // Remembering the transition keeps it alive across recompositions, so its animations keep
    // running while the header stays in composition instead of starting over each time the header
    // recomposes.
    val infiniteTransition = rememberInfiniteTransition(label = "alertGlow")
    
    // Glow circle behind the icon that fades out and restarts
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0.4f,
        targetValue = 0.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "glowAlpha",
    )
    
    // Computed but not applied to anything
    val pingAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pingAlpha",
    )

    // The theme color is read here in composable scope because MaterialTheme.colorScheme cannot be
    // read inside the DrawScope lambda of drawBehind.
    val errorColor = MaterialTheme.colorScheme.error
    
    // The background is applied before the padding, so the gradient, which runs from
    // errorContainer at 20% alpha down to transparent, also covers the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.2f),
                        androidx.compose.ui.graphics.Color.Transparent
                    )
                )
            )
            .padding(top = 32.dp, bottom = 24.dp, start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        // The Box is the 48dp icon plus 8dp of padding on each side, so 64dp across, and the glow
        // circle's radius of minDimension / 2 = 32dp just encloses the padded icon.
        Box(
            modifier = Modifier
                .drawBehind {
                    // glowAlpha is read inside the draw lambda, so each animation frame only
                    // redraws the circle. The alpha falls linearly from 0.4 to 0 over 2000ms, for
                    // example 0.2 at 1000ms, then jumps back to 0.4.
                    drawCircle(
                        color = errorColor.copy(alpha = glowAlpha),
                        radius = size.minDimension / 2f,
                    )
                }
                .padding(8.dp),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // The icon is given no content description because the text below it names the alarm.
            XIcon(
                painter = painterResource(DesignSystemResources.drawable.warning),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
                modifier = Modifier
                    .size(48.dp)
            )
        }
        XText(
            text = alarmTypeLabel(alarmType),
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Preview(showBackground = false)
@Composable
private fun SmsAlarmHeaderPreview() {
    XTheme {
    }
}

/*
 * Draws a pulsing success badge: an outer circular outline whose opacity loops forever, around a
 * smaller tinted disc with a soft halo and the done drawable at its center. Every color comes from
 * the theme's primary color and differs only in alpha. Only the outer border reads the animated
 * alpha; the disc, halo and icon use fixed alphas. A preview renders the badge inside XTheme.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.done
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * حلقهٔ موفقیت خوش‌آمدگویی با آیکون تأیید در مرکز.
 * حلقهٔ خارجی با انیمیشن پالس (ضرب‌آهنگ).
 */
@Composable
fun WelcomeSuccessRing(modifier: Modifier = Modifier) {
    // رنگ اصلی تم
    val green = MaterialTheme.colorScheme.primary
    // حلقهٔ پالس: رنگ ثابت، فقط alpha با ضرب‌آهنگ
    val primary = green

    // Remembering the transition keeps the pulse running across recompositions instead of
    // restarting it.
    val infiniteTransition = rememberInfiniteTransition(label = "ring_pulse")
    // Alpha rises from 0.1 to 0.35 over 1200 ms and then reverses, so one full pulse takes 2400
    // ms.
    val ringAlpha by infiniteTransition.animateFloat(
        initialValue = 0.1f,
        targetValue = 0.35f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = EaseInOut),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pulse_alpha",
    )

    // With the outer box at 112 dp and the disc at 88 dp, there is a 12 dp gap between the disc's
    // edge and the ring on each side.
    Box(
        modifier = modifier.size(112.dp),
        contentAlignment = Alignment.Center,
    ) {
        // حلقهٔ پالس - alpha متغیر، رنگ ثابت
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    width = 2.dp,
                    color = primary.copy(alpha = ringAlpha),
                    shape = CircleShape,
                ),
        )
        // سکه - هاله + پس‌زمینهٔ شفاف + حاشیهٔ ظریف
        Box(
            modifier = Modifier
                .size(88.dp)
                .drawBehind {
                    // The radius is half the disc's smaller side plus 12 dp, so an 88 dp disc
                    // gives 44 + 12 = 56 dp, which reaches the 112 dp ring. Because drawBehind
                    // comes before background, the halo is painted under the disc fill and spreads
                    // past the disc's bounds.
                    drawCircle(
                        color = primary.copy(alpha = 0.4f),
                        radius = size.minDimension / 2f + 12.dp.toPx(),
                    )
                }
                .background(
                    color = primary.copy(alpha = 0.1f),
                    shape = CircleShape,
                )
                .border(
                    width = 1.dp,
                    color = primary.copy(alpha = 0.3f),
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription means accessibility services skip the icon.
            XIcon(
                painter = painterResource(Res.drawable.done),
                contentDescription = null,
                tint = primary,
                modifier = Modifier.size(48.dp),
            )
        }
    }
}

@Preview
@Composable
private fun WelcomeSuccessRingPreview() {
    XTheme {
        WelcomeSuccessRing()
    }
}

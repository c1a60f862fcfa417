/*
 * Shows the failed-purchase hero: a red error icon on a tinted disc, circled by a ring that grows
 * and fades over and over, with a heading and subtitle below. One infinite transition drives both
 * ring animations with the same 1000 ms tween and Restart mode, so scale and alpha stay in step
 * and reset together each second.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.purchase_failed_heading
import com.norreza.app.subscriptionplans.generated.resources.purchase_failed_subtitle

import org.jetbrains.compose.resources.stringResource

@Composable
fun FailedHeroSection(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition()
    // The ring's base size is 120 dp, so it is drawn at 102 dp at the start and 144 dp at the
    // peak. Scale only changes drawing, not layout, so the peak reaches 4 dp past the 140 dp
    // container.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.85f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Restart,
        ),
    )
    // Opacity falls to zero as the ring reaches full size. On Restart the ring jumps back to small
    // and faint, which shows as a new pulse rather than a shrinking ring.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.25f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Restart,
        ),
    )

    Column(
        modifier = modifier.fillMaxWidth().padding(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Children stack in order, so the disc draws over the ring. The smallest ring (102 dp) is
        // still wider than the 96 dp disc, so the ring always shows around the disc's edge.
        Box(
            modifier = Modifier.size(140.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Pulsing ring that grows and fades around the icon
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .scale(scale)
                    .alpha(alpha)
                    .border(2.dp, XTheme.Colors.danger, CircleShape),
            )
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .background(XTheme.Colors.danger.copy(alpha = 0.1f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // A null description hides the icon from screen readers, and the heading text
                // carries the message.
                XIcon(
                    modifier = Modifier.size(64.dp),
                    imageVector = Icons.Filled.Error,
                    contentDescription = null,
                    tint = XTheme.Colors.danger,
                )
            }
        }
        // Each gap also gets the Column's 4 dp spacing on both sides of a spacer. That gives 4 +
        // 16 + 4 = 24 dp above the heading and 4 + 4 + 4 = 12 dp between the heading and subtitle.
        Spacer(Modifier.height(16.dp))
        XText(
            text = stringResource(Res.string.purchase_failed_heading),
            style = MaterialTheme.typography.headlineSmall,
            color = XTheme.Colors.danger,
        )
        Spacer(Modifier.height(4.dp))
        XText(
            text = stringResource(Res.string.purchase_failed_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Preview
@Composable
private fun FailedHeroSectionPreview() {
    // The preview wraps the section in XTheme so the danger colors it reads can resolve.
    XTheme { FailedHeroSection() }
}

/*
 * Shows tooltip content in a non-focusable popup placed beside an anchor rectangle, with a bubble
 * that fades and scales in. ReportingTooltipPositionProvider gets the anchor, direction, gap and
 * status bar height, and reports back through two callbacks. One callback stores a maximum width
 * for TooltipBubble, and the other flips hasEntered, which drives both animations.
 */
package io.github.jalrerix.showcasecompose.tooltip

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
internal fun Tooltip(
    anchorRect: Rect,
    direction: TooltipDirection,
    bubbleStyle: TooltipBubbleStyle = TooltipBubbleStyle(),
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The 8 dp gap is rounded to whole pixels, for example 22 px at density 2.75.
    val popupGapPx = with(density) { 8.dp.roundToPx() }
    val statusBarPx = WindowInsets.statusBars.getTop(density)

    // Set once the position provider has placed the popup; drives the enter animation.
    var hasEntered by remember { mutableStateOf(false) }
    // Holds 0 until onMaxWidthCalculated runs, so the first composition of TooltipBubble receives
    // 0.
    var targetMaxWidthDp by remember { mutableStateOf(0f) }

    // A damping ratio of 0.5 lets the scale overshoot 1 slightly before it settles.
    val scale by animateFloatAsState(
        targetValue = if (hasEntered) 1f else 0.8f,
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 200f,
        ),
        label = "tooltip-scale",
    )

    // Alpha stays 0 until placement completes, which hides the popup before it is positioned.
    val alpha by animateFloatAsState(
        targetValue = if (hasEntered) 1f else 0f,
        animationSpec = tween(durationMillis = 120),
        label = "tooltip-alpha",
    )

    val positionProvider = ReportingTooltipPositionProvider(
        anchorRect = anchorRect,
        direction = direction,
        popupGapPx = popupGapPx,
        statusBarPx = statusBarPx,
        onMaxWidthCalculated = { targetMaxWidthDp = it },
        onPlacementComplete = { hasEntered = true },
    )

    // The popup ignores back presses and outside clicks, so it closes only when the caller removes
    // it from composition.
    Popup(
        popupPositionProvider = positionProvider,
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            clippingEnabled = true,
        ),
    ) {
        Box(
            modifier = Modifier.graphicsLayer {
                scaleX = scale
                scaleY = scale
                this.alpha = alpha

                transformOrigin = transformOriginFor(direction)
            },
        ) {
            TooltipBubble(direction, targetMaxWidthDp, bubbleStyle) {
                content()
            }
        }
    }
}

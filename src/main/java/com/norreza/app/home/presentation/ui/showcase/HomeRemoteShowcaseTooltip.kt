/*
 * Renders one step of a home-screen showcase as a tooltip bubble placed below a highlighted anchor
 * rectangle. HomeRemoteShowcaseTooltip picks the title and body strings from the target and stores
 * the bubble's measured size in remembered state through onSizeChanged. It passes that width to
 * clampTooltipX to get the horizontal offset. The first layout sees a zero width, so the bubble
 * starts at the left margin and moves once its size is known. The action label either advances the
 * ShowcaseController or, on the last step, finishes it and then calls onShowcaseCompleted.
 */
package com.norreza.app.home.presentation.ui.showcase

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.home_showcase_arm_body
import com.norreza.app.home.generated.resources.home_showcase_arm_title
import com.norreza.app.home.generated.resources.home_showcase_done
import com.norreza.app.home.generated.resources.home_showcase_map_body
import com.norreza.app.home.generated.resources.home_showcase_map_title
import com.norreza.app.home.generated.resources.home_showcase_mic_body
import com.norreza.app.home.generated.resources.home_showcase_mic_title
import com.norreza.app.home.generated.resources.home_showcase_movement_body
import com.norreza.app.home.generated.resources.home_showcase_movement_title
import com.norreza.app.home.generated.resources.home_showcase_next
import com.norreza.app.home.generated.resources.home_showcase_step

import io.github.jalrerix.showcasecompose.core.ShowcaseController

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.stringResource

/**
 * Upper bound on bubble width; the Surface also caps it at the container width minus both
 * horizontal margins.
 */
private val TooltipMaxWidth = 300.dp
/**
 * Vertical space between the anchor's bottom edge and the bubble's top edge.
 */
private val TooltipGapBelowAnchor = 16.dp
private val TooltipHorizontalMargin = 12.dp

// Centers the bubble under the anchor while keeping it inside the horizontal margins.
private fun clampTooltipX(
    anchorCenterX: Float,
    bubbleWidth: Int,
    containerWidthPx: Float,
    horizontalMarginPx: Float,
): Int {
    val margin = horizontalMarginPx.roundToInt()
    val w = bubbleWidth
    // Before the first measurement the width is 0, so the bubble is pinned to the left margin
    // instead of being centered on an unknown width.
    if (w <= 0) return margin
    // If the bubble is wider than the space between the margins, this bound would fall below
    // margin; coerceAtLeast keeps the coerceIn range valid, so the left margin wins.
    val maxX = (containerWidthPx - w.toFloat() - horizontalMarginPx)
        .roundToInt()
        .coerceAtLeast(margin)
    // Example: an anchor center of 200, a width of 300, a container of 400 and a margin of 12 give
    // desired 50 and maxX 88, so the result is 50. An anchor center of 380 gives desired 230,
    // which is clamped to 88. An anchor center of 50 gives -100, which is clamped to 12.
    val desired = (anchorCenterX - w / 2f).roundToInt()
    return desired.coerceIn(margin, maxX)
}

@Composable
internal fun HomeRemoteShowcaseTooltip(
    target: HomeRemoteShowcaseTarget,
    stepIndex: Int,
    totalSteps: Int,
    anchorRect: Rect,
    showcaseController: ShowcaseController,
    onShowcaseCompleted: () -> Unit,
) {
    val titleRes = when (target) {
        HomeRemoteShowcaseTarget.Mic -> Res.string.home_showcase_mic_title
        HomeRemoteShowcaseTarget.Arm -> Res.string.home_showcase_arm_title
        HomeRemoteShowcaseTarget.MovementAlert -> Res.string.home_showcase_movement_title
        HomeRemoteShowcaseTarget.Map -> Res.string.home_showcase_map_title
    }
    val bodyRes = when (target) {
        HomeRemoteShowcaseTarget.Mic -> Res.string.home_showcase_mic_body
        HomeRemoteShowcaseTarget.Arm -> Res.string.home_showcase_arm_body
        HomeRemoteShowcaseTarget.MovementAlert -> Res.string.home_showcase_movement_body
        HomeRemoteShowcaseTarget.Map -> Res.string.home_showcase_map_body
    }
    // stepIndex is zero-based, so with totalSteps 4 the last step is index 3.
    val isLast = stepIndex == totalSteps - 1
    val actionLabel = if (isLast) {
        stringResource(Res.string.home_showcase_done)
    } else {
        stringResource(Res.string.home_showcase_next)
    }
    val cs = MaterialTheme.colorScheme
    val density = LocalDensity.current
    val tooltipGapPx = with(density) { TooltipGapBelowAnchor.toPx() }
    val horizontalMarginPx = with(density) { TooltipHorizontalMargin.toPx() }
    // Measured bubble size in pixels, written by onSizeChanged and read when the offset is
    // computed; it starts at zero until the first layout reports a size.
    var sizePx by remember { mutableStateOf(IntSize.Zero) }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The container's maximum width constraint, used both for clamping the offset and for
        // capping the bubble width below.
        val containerWidthPx = with(density) { maxWidth.toPx() }
        // Places the bubble below the anchor, horizontally clamped to the container.
        val tooltipOffset = remember(anchorRect, sizePx, tooltipGapPx, horizontalMarginPx, containerWidthPx) {
            // Keyed on every input, so the offset is recomputed whenever the anchor moves or the
            // bubble's measured size changes. The y value is the anchor's bottom edge plus the
            // gap, rounded to whole pixels.
            IntOffset(
                x = clampTooltipX(
                    anchorCenterX = anchorRect.center.x,
                    bubbleWidth = sizePx.width,
                    containerWidthPx = containerWidthPx,
                    horizontalMarginPx = horizontalMarginPx,
                ),
                y = (anchorRect.bottom + tooltipGapPx).roundToInt(),
            )
        }
        // Aligned top-start so the pixel offset counts from the container's top-left corner.
        Surface(
            modifier = Modifier
                .align(Alignment.TopStart)
                .widthIn(
                    max = minOf(
                        TooltipMaxWidth,
                        maxWidth - TooltipHorizontalMargin * 2f,
                    ),
                )
                .onSizeChanged { sizePx = it }
                .offset { tooltipOffset },
            shape = RoundedCornerShape(12.dp),
            color = cs.surfaceContainerHigh,
            shadowElevation = 6.dp,
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                XText(
                    text = stringResource(titleRes),
                    color = cs.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(modifier = Modifier.height(12.dp))
                XText(
                    text = stringResource(bodyRes),
                    color = cs.onSurfaceVariant,
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Shows a one-based position, so index 0 of 4 is formatted with the arguments
                    // 1 and 4.
                    XText(
                        text = stringResource(
                            Res.string.home_showcase_step,
                            stepIndex + 1,
                            totalSteps,
                        ),
                        color = cs.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                    // The weighted spacer takes the remaining row width and pushes the action
                    // label to the trailing edge.
                    Spacer(modifier = Modifier.weight(1f))
                    XText(
                        text = actionLabel,
                        color = cs.primary,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.clickable(
                            onClick = remember(isLast, showcaseController, onShowcaseCompleted) {
                                {
                                    // On the last step the controller is finished before the
                                    // completion callback runs; every other step only calls next.
                                    // The lambda is remembered with isLast and both collaborators
                                    // as keys, so it is rebuilt when any of them changes.
                                    if (isLast) {
                                        showcaseController.finish()
                                        onShowcaseCompleted()
                                    } else {
                                        showcaseController.next()
                                    }
                                }
                            },
                        ),
                    )
                }
            }
        }
    }
}

/**
 * The preview renders only the themed Mic title text, not the positioned tooltip, which needs an
 * anchor rectangle and a controller.
 */
@Preview(name = "Aa", showBackground = true)
@Composable
private fun HomeRemoteShowcaseTooltipPreview() {
    XTheme {
        XText(text = stringResource(Res.string.home_showcase_mic_title))
    }
}

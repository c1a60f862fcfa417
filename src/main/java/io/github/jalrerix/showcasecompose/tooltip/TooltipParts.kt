package io.github.jalrerix.showcasecompose.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * Side of the anchor the tooltip opens on.
 */
enum class TooltipDirection {
    Top,
    Bottom,
}

data class TooltipBubbleStyle(
    val containerColor: Color = Color.Unspecified,
    val cornerRadius: Dp = 12.dp,
    val shadowElevation: Dp = 6.dp,
)

/**
 * Places the tooltip above or below [anchorRect] (window coordinates), centred on it and kept
 * inside the window below the status bar, and reports the widest bubble that fits (in pixels)
 * and when it has been placed.
 */
internal class ReportingTooltipPositionProvider(
    private val anchorRect: Rect,
    private val direction: TooltipDirection,
    private val popupGapPx: Int,
    private val statusBarPx: Int,
    private val onMaxWidthCalculated: (Float) -> Unit,
    private val onPlacementComplete: () -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        onMaxWidthCalculated((windowSize.width - 2 * popupGapPx).coerceAtLeast(0).toFloat())
        val x = (anchorRect.center.x - popupContentSize.width / 2f).roundToInt()
            .coerceIn(popupGapPx, (windowSize.width - popupContentSize.width - popupGapPx).coerceAtLeast(popupGapPx))
        val y = when (direction) {
            TooltipDirection.Top -> anchorRect.top.roundToInt() - popupGapPx - popupContentSize.height
            TooltipDirection.Bottom -> anchorRect.bottom.roundToInt() + popupGapPx
        }.coerceIn(statusBarPx, (windowSize.height - popupContentSize.height).coerceAtLeast(statusBarPx))
        onPlacementComplete()
        return IntOffset(x, y)
    }
}

/**
 * The bubble grows out of its edge nearest the anchor.
 */
internal fun transformOriginFor(direction: TooltipDirection): TransformOrigin = when (direction) {
    TooltipDirection.Top -> TransformOrigin(0.5f, 1f)
    TooltipDirection.Bottom -> TransformOrigin(0.5f, 0f)
}

/**
 * [maxWidthPx] 0 means not yet known: the bubble is then not limited. [direction] is the side the
 * bubble opens on; the bubble itself draws no pointer.
 */
@Composable
internal fun TooltipBubble(
    direction: TooltipDirection,
    maxWidthPx: Float,
    style: TooltipBubbleStyle,
    content: @Composable () -> Unit,
) {
    val maxWidth = if (maxWidthPx > 0f) with(LocalDensity.current) { maxWidthPx.toDp() } else Dp.Unspecified
    Surface(
        modifier = Modifier.widthIn(max = maxWidth),
        shape = RoundedCornerShape(style.cornerRadius),
        color = style.containerColor.takeOrElse { MaterialTheme.colorScheme.surfaceContainerHigh },
        shadowElevation = style.shadowElevation,
    ) {
        Box(modifier = Modifier.padding(12.dp)) {
            content()
        }
    }
}

package io.github.jalrerix.showcasecompose.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.jalrerix.showcasecompose.core.ShowcaseShape

/**
 * How the highlighted area is drawn.
 */
sealed interface ShowcaseStyle {
    /**
     * A plain hole of [shape].
     */
    data class Standard(val shape: ShowcaseShape = ShowcaseShape.Circle) : ShowcaseStyle

    /**
     * A circular hole with [rippleCount] rings spreading up to [maxRadius] beyond it.
     */
    data class WaterDropRipple(
        val color: Color = Color.White,
        val maxRadius: Dp = 40.dp,
        val strokeWidth: Dp = 2.dp,
        val rippleCount: Int = 3,
        val durationMillis: Int = 1500,
    ) : ShowcaseStyle

    /**
     * A circular hole with one ring pulsing around [maxRadius] beyond it.
     */
    data class PulsingCircle(
        val color: Color = Color.White,
        val maxRadius: Dp = 20.dp,
        val strokeWidth: Dp = 4.dp,
        val durationMillis: Int = 1000,
    ) : ShowcaseStyle
}

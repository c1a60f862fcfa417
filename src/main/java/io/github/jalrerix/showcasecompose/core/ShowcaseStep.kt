package io.github.jalrerix.showcasecompose.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.jalrerix.showcasecompose.render.ShowcaseStyle

/**
 * One highlighted area: [rect] grown by [highlightPadding], drawn in [style] over a [dimColor]
 * dim, with [content] (given the highlighted rect) drawn on top.
 */
class ShowcaseStep(
    val rect: Rect,
    val style: ShowcaseStyle = ShowcaseStyle.Standard(),
    val highlightPadding: Dp = 0.dp,
    val onClickHighlight: () -> Unit = {},
    val touchOutsideClosesShowcase: Boolean = false,
    val dimColor: Color = Color.Black.copy(alpha = 0.7f),
    val enableDimAnim: Boolean = false,
    val dimAnimationDurationMillis: Int = 500,
    val content: @Composable (Rect) -> Unit = {},
)

/*
 * Draws the active step as a full-screen dim layer with a transparent hole over the padded target,
 * then draws the step's content above it. Taps inside the hole call the step's highlight handler,
 * and the hole uses the Standard style's shape or else a circle.
 */
package com.norreza.app.home.presentation.ui.showcase

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import io.github.jalrerix.showcasecompose.core.ShowcaseShape
import io.github.jalrerix.showcasecompose.core.ShowcaseState
import io.github.jalrerix.showcasecompose.render.ShowcaseStyle

@Composable
fun HomeShowcaseDimOverlay(state: ShowcaseState) {
    // Nothing is drawn and no taps are intercepted unless a showcase is running.
    if (!state.isActive) return

    val step = state.steps[state.currentIndex]
    val density = LocalDensity.current
    val highlightPaddingPx = with(density) { step.highlightPadding.toPx() }
    // Padding grows every side, so a 40×40 rect with 4 px padding becomes 48×48. Both the tap test
    // and the cutout use this inflated rect.
    val highlightRect = step.rect.inflate(highlightPaddingPx)

    val baseModifier = Modifier
        .fillMaxSize()
        .pointerInput(state.currentIndex) {
            detectTapGestures(onTap = { offset ->
                if (highlightRect.contains(offset)) step.onClickHighlight()
            })
        }
        .drawWithContent {
            drawContent()

            val canvas = drawContext.canvas
            val clearPaint = Paint().apply {
                blendMode = BlendMode.Clear
            }
            // The dim and the clear are drawn into an offscreen layer, so BlendMode.Clear erases
            // only the dim and not the content drawn beneath it.
            canvas.saveLayer(
                Rect(0f, 0f, size.width, size.height),
                Paint()
            )

            drawRect(color = step.dimColor, size = size)

            val style = step.style
            if (style is ShowcaseStyle.Standard) {
                drawCutout(canvas, style.shape, highlightRect, clearPaint, density)
            } else {
                drawCutout(canvas, ShowcaseShape.Circle, highlightRect, clearPaint, density)
            }

            canvas.restore()
        }

    Box(modifier = baseModifier)
    // Called after the Box, so the tooltip draws on top of the dim layer.
    step.content(highlightRect)
}

private fun drawCutout(
    canvas: Canvas,
    shape: ShowcaseShape,
    rect: Rect,
    clearPaint: Paint,
    density: Density,
) {
    when (shape) {
        ShowcaseShape.Rect -> canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, clearPaint)
        is ShowcaseShape.Rounded -> {
            val r = with(density) { shape.cornerRadius.toPx() }
            canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, r, r, clearPaint)
        }
        ShowcaseShape.Circle -> {
            // The larger side is used as the radius, so a 48×20 rect gets a radius-24 circle that
            // extends past the rect vertically.
            val radius = maxOf(rect.width, rect.height) / 2f
            val cx = rect.left + rect.width / 2f
            val cy = rect.top + rect.height / 2f
            canvas.drawCircle(Offset(cx, cy), radius, clearPaint)
        }
    }
}

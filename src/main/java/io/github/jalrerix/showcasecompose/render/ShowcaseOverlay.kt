/*
 * Draws a full-screen dim layer over the current step of a ShowcaseState, clears a hole around
 * that step's padded target, and can add animated ripple or pulse rings around the hole.
 * ShowcaseOverlay reads the current step and starts a dim-in animation whenever the step index
 * changes. It runs infinite transitions only for the ring styles and paints everything inside an
 * offscreen layer in drawWithContent. drawCutout erases the highlight shape with the Clear-blend
 * paint it is given. Taps inside the padded rect call the step's click callback, and the step's
 * content lambda is composed after the overlay with that rect.
 */
package io.github.jalrerix.showcasecompose.render

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import io.github.jalrerix.showcasecompose.core.ShowcaseShape
import io.github.jalrerix.showcasecompose.core.ShowcaseState
import io.github.jalrerix.showcasecompose.core.ShowcaseStep
import kotlinx.coroutines.delay

@Composable
fun ShowcaseOverlay(state: ShowcaseState) {
    // When inactive nothing is drawn or composed; otherwise currentIndex must be a valid index
    // into steps.
    if (!state.isActive) return

    val currentStep = state.steps[state.currentIndex]
    val style = currentStep.style
    val density = LocalDensity.current
    val padPx = with(density) { currentStep.highlightPadding.toPx() }
    // inflate grows every side by padPx, so a 100x40 rect with 8px padding becomes 116x56.
    val targetRect = currentStep.rect.inflate(padPx)
    val statusBarHeightPx = WindowInsets.statusBars.getTop(density)

    // The Animatable is not keyed, so it survives step changes; the effect below resets it because
    // currentIndex is one of its keys.
    val dimAlpha = remember { Animatable(0f) }
    LaunchedEffect(key1 = currentStep.enableDimAnim, key2 = state.currentIndex) {
        if (!currentStep.enableDimAnim) {
            dimAlpha.snapTo(1f)
        } else {
            dimAlpha.snapTo(0f)
            delay(16) // Wait roughly one frame before animating
            dimAlpha.animateTo(1f, tween(durationMillis = currentStep.dimAnimationDurationMillis, easing = FastOutSlowInEasing))
        }
    }

    val animatedRadius = if (style is ShowcaseStyle.WaterDropRipple) {
        // progress runs linearly from 0 to 1 and jumps back to 0 every durationMillis.
        rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(style.durationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        ).value
    } else {
        0f
    }

    val pulseScale = if (style is ShowcaseStyle.PulsingCircle) {
        // With Reverse the scale swings 0.7 to 1.3 and back, so the ring breathes in and out.
        rememberInfiniteTransition().animateFloat(
            initialValue = 0.7f,
            targetValue = 1.3f,
            animationSpec = infiniteRepeatable(
                animation = tween(style.durationMillis, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        ).value
    } else {
        1f
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(state.currentIndex, targetRect) {
                detectTapGestures { offset ->
                    if (targetRect.contains(offset)) currentStep.onClickHighlight()
                }
            }
            .drawWithContent {
                drawContent()

                val center = Offset(targetRect.left + targetRect.width / 2, targetRect.top + targetRect.height / 2)
                val canvas = drawContext.canvas
                val clearPaint = Paint().apply { blendMode = BlendMode.Clear }

                // The offscreen layer lets the Clear paint erase only overlay pixels rather than
                // the UI beneath; restore() at the end composites it.
                canvas.saveLayer(Rect(0f, 0f, size.width, size.height), Paint())
                // The clip keeps the status bar strip from being dimmed.
                canvas.clipRect(0f, statusBarHeightPx.toFloat(), size.width, size.height)

                // While fading in, a circle scaled about the target center grows outward. The
                // transform lasts until restore, so the cutout and rings are scaled with it.
                if (currentStep.enableDimAnim && dimAlpha.value < 1f) {
                    canvas.translate(center.x, center.y)
                    canvas.scale(dimAlpha.value, dimAlpha.value)
                    canvas.translate(-center.x, -center.y)
                    // Using the farthest corner as the radius means the circle covers the whole
                    // canvas once the scale reaches 1.
                    val distance = listOf(Offset(0f, 0f), Offset(size.width, 0f), Offset(0f, size.height), Offset(size.width, size.height)).maxOf { (it - center).getDistance() }
                    canvas.drawCircle(center, distance, Paint().apply { color = currentStep.dimColor; this.style = PaintingStyle.Fill })
                } else {
                    drawRect(color = currentStep.dimColor, size = size)
                }

                when (style) {
                    is ShowcaseStyle.Standard -> {
                        drawCutout(canvas, style.shape, targetRect, clearPaint, density)
                    }
                    is ShowcaseStyle.WaterDropRipple -> {
                        val maxRippleRadiusPx = with(density) { style.maxRadius.toPx() }
                        val strokeWidthPx = with(density) { style.strokeWidth.toPx() }
                        for (i in 0 until style.rippleCount) {
                            // Each ripple is offset by 0.3 of a cycle and wrapped; with
                            // animatedRadius 0.8, ripple 1 gets 1.1 % 1 = 0.1.
                            val progress = (animatedRadius + i * 0.3f) % 1f
                            val currentRadius = (targetRect.width.coerceAtLeast(targetRect.height) / 2) + (progress * maxRippleRadiusPx)
                            // Alpha fades as the ring expands; progress 0.1 gives 0.36 and
                            // progress near 1 gives almost 0.
                            val alpha = (1f - progress) * 0.4f
                            val paint = Paint().apply { color = style.color.copy(alpha = alpha); this.style = PaintingStyle.Stroke; this.strokeWidth = strokeWidthPx }
                            canvas.drawCircle(center, currentRadius, paint)
                        }
                        // Ring styles cut a circle whatever shape the step sets.
                        drawCutout(canvas, ShowcaseShape.Circle, targetRect, clearPaint, density)
                    }
                    is ShowcaseStyle.PulsingCircle -> {
                        val baseRadius = targetRect.width.coerceAtLeast(targetRect.height) / 2
                        val maxRadiusPx = with(density) { style.maxRadius.toPx() }
                        val strokeWidthPx = with(density) { style.strokeWidth.toPx() }
                        val ringPaint = Paint().apply { color = style.color.copy(alpha = 0.3f); this.style = PaintingStyle.Stroke; this.strokeWidth = strokeWidthPx }
                        // With base 50px, maxRadius 20px and scale 0.7 to 1.3, the ring radius
                        // moves between 64 and 76px.
                        canvas.drawCircle(center, baseRadius + (maxRadiusPx * pulseScale), ringPaint)
                        drawCutout(canvas, ShowcaseShape.Circle, targetRect, clearPaint, density)
                    }
                }
                canvas.restore()
            }
    ) {}
    // The content is composed after the Box, so it sits above the dim layer.
    currentStep.content(targetRect)
}

/**
 * The passed paint decides the effect, and a Clear paint here erases pixels. A circle uses half
 * the larger side, so for a 116x56 rect (radius 58) the rect's corners, about 64px from the
 * center, stay dimmed.
 */
private fun drawCutout(canvas: Canvas, shape: io.github.jalrerix.showcasecompose.core.ShowcaseShape, rect: Rect, paint: Paint, density: Density) {
    when (shape) {
        ShowcaseShape.Circle -> {
            val radius = rect.width.coerceAtLeast(rect.height) / 2
            val center = Offset(rect.left + rect.width / 2, rect.top + rect.height / 2)
            canvas.drawCircle(center, radius, paint)
        }
        is ShowcaseShape.Rounded -> {
            val cornerPx = with(density) { shape.cornerRadius.toPx() }
            canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, cornerPx, cornerPx, paint)
        }
        ShowcaseShape.Rect -> {
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
        }
    }
}

/*
 * Checks that every target has bounds at least one pixel in each dimension and that no two targets
 * report identical rectangles.
 */
package com.norreza.app.home.presentation.ui.showcase

import androidx.compose.ui.geometry.Rect

fun Map<HomeRemoteShowcaseTarget, Rect>.areShowcaseBoundsReady(): Boolean {
    val targets = HomeRemoteShowcaseTarget.entries
    val rects = targets.mapNotNull { target -> this[target] }
    // Any missing target fails at once.
    if (rects.size < targets.size) return false
    val allNonEmpty = rects.none { rect ->
        rect.width < 1f || rect.height < 1f
    }
    if (!allNonEmpty) return false
    // Every target must have its own distinct bounds.
    return rects.distinct().size == rects.size
}

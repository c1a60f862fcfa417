/*
 * Reports a node's unclipped bounds in the anchor's coordinate space each time it is positioned.
 * Nothing is reported while the anchor is unknown or either side is detached.
 */
package com.norreza.app.home.presentation.ui.showcase

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

fun Modifier.captureShowcaseBounds(
    anchorCoordinates: () -> LayoutCoordinates?,
    onBoundsReady: (Rect) -> Unit,
): Modifier = this.onGloballyPositioned { coordinates ->
    val anchor = anchorCoordinates() ?: return@onGloballyPositioned
    if (!anchor.isAttached || !coordinates.isAttached) return@onGloballyPositioned
    onBoundsReady(anchor.localBoundingBoxOf(coordinates, clipBounds = false))
}

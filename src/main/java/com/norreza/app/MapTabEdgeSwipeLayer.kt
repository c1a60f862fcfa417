/*
 * Places two narrow, invisible strips along the side edges of a tab's content so that a horizontal
 * swipe starting at an edge moves the surrounding pager to the neighbouring page. Each strip adds
 * up the drag distance while the gesture runs and checks it only when the drag ends. The check
 * uses a fixed threshold, and the direction is mirrored for right-to-left layouts. The page change
 * is animated in a coroutine scope tied to the strip.
 */
package com.norreza.app

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Width of each touch strip. Only touches that start inside this band are taken from the content
 * underneath.
 */
private val MapTabEdgeWidth = 48.dp
/**
 * The minimum net horizontal drag that counts as a page swipe. It is converted to pixels per
 * composition, so at density 2 it is 96px.
 */
private val MapTabEdgeSwipeThreshold = 48.dp
private val MapTabEdgeBottomClearance = 220.dp

@Composable
internal fun MapTabWithEdgeSwipe(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Companion.TopStart) {
        content()
        // The layer is composed after the content, so it sits on top and gets pointer events first
        // within its strips.
        MapTabEdgeSwipeLayer(pagerState = pagerState, pageCount = pageCount)
    }
}

@Composable
private fun MapTabEdgeSwipeLayer(pagerState: PagerState, pageCount: Int) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Alignment.TopStart follows the layout direction, so in right-to-left layouts this strip
        // lies on the right edge.
        MapTabEdgeStrip(
            modifier = Modifier.align(Alignment.TopStart),
            edge = MapTabSwipeEdge.Start,
            pagerState = pagerState,
            pageCount = pageCount
        )
        MapTabEdgeStrip(
            modifier = Modifier.align(Alignment.TopEnd),
            edge = MapTabSwipeEdge.End,
            pagerState = pagerState,
            pageCount = pageCount
        )
    }
}

@Composable
private fun MapTabEdgeStrip(
    modifier: Modifier = Modifier,
    edge: MapTabSwipeEdge,
    pagerState: PagerState,
    pageCount: Int
) {
    val scope = rememberCoroutineScope()
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    // Values are compared in pixels because drag amounts from the detector arrive in pixels.
    val thresholdPx = with(density) { MapTabEdgeSwipeThreshold.toPx() }
    // The total is remembered so it survives recompositions in the middle of a drag, and it is
    // reset on start, end and cancel.
    val totalDrag = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(MapTabEdgeWidth)
            // Leave the bottom area free so the strip does not capture touches there
            .padding(bottom = MapTabEdgeBottomClearance)
            .pointerInput(pagerState.currentPage, layoutDirection, pageCount, edge) {
                // The keys include the current page and the layout direction, so the detector
                // restarts and the callbacks capture fresh values. Each drag event is consumed so
                // the content underneath does not also scroll.
                detectHorizontalDragGestures(
                    onDragStart = { totalDrag.floatValue = 0f },
                    onDragEnd = {
                        val currentPage = pagerState.currentPage
                        val drag = totalDrag.floatValue
                        totalDrag.floatValue = 0f
                        val targetPage = when (edge) {
                            // For example, in a left-to-right layout on page 2, a total drag of
                            // +120px against a 96px threshold targets page 1. On page 0 the result
                            // is null.
                            MapTabSwipeEdge.Start ->
                                if (
                                    edgeSwipeOpensPreviousTab(
                                        totalDragX = drag,
                                        layoutDirection = layoutDirection,
                                        thresholdPx = thresholdPx
                                    ) && currentPage > 0
                                ) {
                                    currentPage - 1
                                } else {
                                    null
                                }
                            // The check `currentPage < pageCount - 1` stops the last page from
                            // scrolling beyond the end. When pageCount is zero, the result is
                            // always null.
                            MapTabSwipeEdge.End ->
                                if (
                                    edgeSwipeOpensNextTab(
                                        totalDragX = drag,
                                        layoutDirection = layoutDirection,
                                        thresholdPx = thresholdPx
                                    ) && currentPage < pageCount - 1
                                ) {
                                    currentPage + 1
                                } else {
                                    null
                                }
                        }
                        if (targetPage != null) {
                            // animateScrollToPage suspends, so it runs in the remembered scope
                            // instead of the gesture callback.
                            scope.launch { pagerState.animateScrollToPage(targetPage) }
                        }
                    },
                    onDragCancel = { totalDrag.floatValue = 0f },
                    onHorizontalDrag = { change, dragAmount ->
                        change.consume()
                        totalDrag.floatValue += dragAmount
                    }
                )
            }
    )
}

// The swipe direction that means "previous" is mirrored in right-to-left layouts
private fun edgeSwipeOpensPreviousTab(
    totalDragX: Float,
    layoutDirection: LayoutDirection,
    thresholdPx: Float
): Boolean {
    return when (layoutDirection) {
        // A rightward drag gives a positive total, so a swipe to the right opens the previous tab.
        LayoutDirection.Ltr -> totalDragX > thresholdPx
        LayoutDirection.Rtl -> totalDragX < -thresholdPx
    }
}

private fun edgeSwipeOpensNextTab(
    totalDragX: Float,
    layoutDirection: LayoutDirection,
    thresholdPx: Float
): Boolean {
    return when (layoutDirection) {
        // The next tab needs a leftward drag past the negative threshold, which is the opposite
        // sign from the previous-tab rule.
        LayoutDirection.Ltr -> totalDragX < -thresholdPx
        LayoutDirection.Rtl -> totalDragX > thresholdPx
    }
}

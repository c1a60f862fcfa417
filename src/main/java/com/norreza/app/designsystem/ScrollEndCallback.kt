/*
 * Calls a callback when a lazy grid or lazy list scrolls to its last item, once per arrival at the
 * end. Both versions run the same flow inside a LaunchedEffect keyed on the scroll state. Each
 * layout change becomes an "end reached" flag, and only a change from false to true fires the
 * callback.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// Invokes the callback each time the last item of a non-empty grid becomes visible.
@Composable
fun LazyGridState.ScrollEndCallback(callback: () -> Unit) {
    // The effect restarts only when the state changes, so this keeps the newest callback in use
    // without restarting the collection.
    val currentCallback by rememberUpdatedState(callback)
    LaunchedEffect(this) {
        // This flow emits on every layout change, and distinctUntilChanged keeps a visible end
        // from firing again.
        snapshotFlow { layoutInfo }
            .filter { it.totalItemsCount > 0 }
            .map {
                val last = it.visibleItemsInfo.lastOrNull()
                // With 20 items and the last visible index at 19, the check is 20 == 20, which is
                // true; with no visible items it is 20 == 0.
                it.totalItemsCount == (last?.index ?: -1) + 1
            }
            .distinctUntilChanged()
            .filter { it }
            .onEach { currentCallback.invoke() }
            .collect()
    }
}

// Invokes the callback each time the last item of a non-empty list becomes visible.
@Composable
fun LazyListState.ScrollEndCallback(callback: () -> Unit) {
    val currentCallback by rememberUpdatedState(callback)
    LaunchedEffect(this) {
        snapshotFlow { layoutInfo }
            .filter { it.totalItemsCount > 0 }
            .map {
                val last = it.visibleItemsInfo.lastOrNull()
                // This is the same end-of-list check as in the grid version.
                it.totalItemsCount == (last?.index ?: -1) + 1
            }
            .distinctUntilChanged()
            .filter { it }
            .onEach { currentCallback.invoke() }
            .collect()
    }
}

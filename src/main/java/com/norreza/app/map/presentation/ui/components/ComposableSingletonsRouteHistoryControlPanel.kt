package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XText
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_history_exit
import com.norreza.app.map.presentation.RouteHistoryState

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.stringResource

/**
 * Holds the panel's composable lambdas as single shared instances, so they are created once
 * instead of on every recomposition. In the preview state the times are epoch milliseconds: the
 * window spans 86,400,000 ms (24 hours), and currentMillis sits 43,200,000 ms after fromMillis,
 * halfway through.
 */
@Suppress("TestFunctionName")
object ComposableSingletonsRouteHistoryControlPanel {

    // Label of the exit button in the route history panel
    internal val exitLabel: @Composable RowScope.() -> Unit = {
        val label = stringResource(Res.string.map_history_exit)
        val typography = MaterialTheme.typography.labelSmall
        XText(
            text = label,
            color = MaterialTheme.colorScheme.primary,
            style = typography
        )
    }

    // Preview content with a fixed sample state and no-op callbacks
    internal val preview: @Composable () -> Unit = {
        val state = RouteHistoryState(
            routePoints = persistentListOf(),
            stopEvents = persistentListOf(),
            fromMillis = 1712185200000L,
            toMillis = 1712271600000L,
            currentMillis = 1712228400000L,
            isPlaying = false,
            playSpeedMultiplier = 10,
            showStops = true
        )
        RouteHistoryControlPanel(
            state,
            {},
            {},
            {},
            {},
            {},
            modifier = Modifier.padding(16.dp)
        )
    }
}

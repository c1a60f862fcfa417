/*
 * Registers the active-sessions destination on a navigation graph, rendering its screen and
 * passing the back callback straight through.
 */
package com.norreza.app.settings.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.norreza.app.settings.presentation.ui.ActiveSessionsScreen

fun NavGraphBuilder.activesessions(
    onBackClick: () -> Unit
) {
    composable<ActiveSessionsRoute> {
        ActiveSessionsScreen(
            onBackClick = onBackClick
        )
    }
}

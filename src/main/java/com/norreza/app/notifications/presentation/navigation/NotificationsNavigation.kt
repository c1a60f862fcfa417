/*
 * Adds the notifications destination to a navigation graph, keyed by the type-safe
 * NotificationsRoute, and passes the caller's back action straight to the screen.
 */
package com.norreza.app.notifications.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.norreza.app.notifications.presentation.NotificationsViewModel
import com.norreza.app.notifications.presentation.ui.NotificationsScreen
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.notifications(
    onBackClick: () -> Unit
) {
    composable<NotificationsRoute> {

        // Koin resolves this view model within the destination's back stack entry.
        val viewModel = koinViewModel<NotificationsViewModel>()

        NotificationsScreen(
            viewModel = viewModel,
            onBackClick = onBackClick
        )
    }
}

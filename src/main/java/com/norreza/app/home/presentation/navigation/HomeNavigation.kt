package com.norreza.app.home.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Navigation graph extension for the Home feature.
 * The caller supplies the composable to render at the HomeRoute destination.
 */
fun NavGraphBuilder.home(
    content: @Composable () -> Unit,
) {
    // The destination is keyed by the HomeRoute type rather than a route string.
    composable<HomeRoute> { content() }
}

/*
 * Registers the map screen as a typed navigation destination, giving it a view model from Koin.
 */
package com.norreza.app.map.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.norreza.app.map.presentation.MapViewModel
import com.norreza.app.map.presentation.ui.MapScreen
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.map(
    onAddDeviceClick: () -> Unit
) {
    // Keyed by the MapRoute object, so navigating to MapRoute opens this screen.
    composable<MapRoute> {
        // The view model is scoped to this back-stack entry and outlives recomposition.
        val viewModel = koinViewModel<MapViewModel>()
        MapScreen(
            viewModel = viewModel,
            onAddDeviceClick = onAddDeviceClick,
        )
    }
}

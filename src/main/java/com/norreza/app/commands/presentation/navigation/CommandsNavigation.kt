/*
 * Registers the commands screen in a navigation graph under the type-safe CommandsRoute
 * destination.
 */
package com.norreza.app.commands.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.norreza.app.commands.presentation.CommandsViewModel
import com.norreza.app.commands.presentation.ui.CommandsScreen
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.commands(
    onAddDeviceClick: () -> Unit,
    viewModel: CommandsViewModel? = null,
) {
    composable<CommandsRoute>{
        // A view model passed in is used first; otherwise Koin resolves one inside this
        // destination.
        CommandsScreen(
            onAddDeviceClick = onAddDeviceClick,
            viewModel = viewModel ?: koinViewModel<CommandsViewModel>()
        )
    }
}

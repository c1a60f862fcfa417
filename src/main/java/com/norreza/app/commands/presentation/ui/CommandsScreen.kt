/*
 * Shows the commands screen, which turns the view model's UI model into one of four views: a
 * loading spinner, a failure message, a grid of commands, or a prompt to add a device.
 * CommandsScreen collects the model and passes it, with the view model's click and long-press
 * handlers as method references, to CommandsScreenRoot. CommandsScreenRoot picks the view from the
 * model's screen state alone. Because it takes only plain values and lambdas, the preview can
 * render it with sample data.
 */
package com.norreza.app.commands.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.commands.presentation.CommandsPreviewSamples
import com.norreza.app.commands.presentation.CommandsUiModel
import com.norreza.app.commands.presentation.CommandsViewModel
import com.norreza.app.commands.presentation.ui.components.CommandGrid
import com.norreza.app.commands.presentation.ui.components.CommandsFailedContent
import com.norreza.app.commands.presentation.ui.components.NoDeviceContent
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XTheme
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CommandsScreen(
    onAddDeviceClick: () -> Unit,
    viewModel: CommandsViewModel = koinViewModel(),
    modifier: Modifier = Modifier,
) {
    // Collection follows the lifecycle, so updates pause while the screen is below the started
    // state, and each new model recomposes the root.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
    CommandsScreenRoot(
        uiModel = uiModel,
        onAddDeviceClick = onAddDeviceClick,
        onCommandClick = viewModel::onCommandClick,
        onCommandLongPress = viewModel::onCommandLongPress,
        modifier = modifier,
    )
}

@Composable
fun CommandsScreenRoot(
    uiModel: CommandsUiModel,
    onAddDeviceClick: () -> Unit,
    onCommandClick: (String) -> Unit,
    onCommandLongPress: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // The branch is chosen by the state's type only; the Success branch reads the commands
        // from uiModel, not from the state object.
        when (val screenState = uiModel.screenState) {
            UiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    XCircularProgressIndicator()
                }
            }

            is UiState.Failed -> {
                CommandsFailedContent()
            }

            is UiState.Success -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The weight of 1 makes the grid fill the height the column leaves free.
                    CommandGrid(
                        commands = uiModel.commands,
                        onCommandClick = onCommandClick,
                        onCommandLongPress = onCommandLongPress,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                    )
                }
            }

            // This is the only branch that uses onAddDeviceClick.
            UiState.Uninitialized -> {
                NoDeviceContent(onAddDeviceClick = onAddDeviceClick)
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun CommandsScreenRootPreview() {
    XTheme {
        // The screen state here is whatever CommandsUiModel defaults to, so the branch the preview
        // shows depends on that default.
        CommandsScreenRoot(
            uiModel = CommandsUiModel(commands = CommandsPreviewSamples.commandGridItems()),
            onAddDeviceClick = {},
            onCommandClick = {},
            onCommandLongPress = {},
        )
    }
}

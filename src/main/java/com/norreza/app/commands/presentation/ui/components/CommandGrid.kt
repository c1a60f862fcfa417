/*
 * Lays command cards out in a lazy grid with three fixed columns, 16dp content padding, 16dp
 * between rows and 8dp between columns. Each card gets callbacks closed over its own code, so the
 * caller learns only which command was tapped or long-pressed.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.presentation.CommandItemUiModel
import com.norreza.app.commands.presentation.CommandsPreviewSamples
import com.norreza.app.designsystem.XTheme

/**
 * Three cards per row, in the order given. Taps and long presses report the card's code.
 */
@Composable
fun CommandGrid(
    commands: List<CommandItemUiModel>,
    onCommandClick: (String) -> Unit,
    onCommandLongPress: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fixed(3) keeps three columns at any width; on wider screens the cards grow instead of more
    // columns appearing.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is passed, so each card is identified by its position in the list.
        items(commands) { command ->
            CommandGridItem(
                command = command,
                onClick = { onCommandClick(command.code) },
                onLongPress = { onCommandLongPress(command.code) },
            )
        }
    }
}

/**
 * Preview fills the width with the sample command list.
 */
@Preview(showBackground = true)
@Composable
private fun CommandGridPreview() {
    XTheme {
        CommandGrid(
            commands = CommandsPreviewSamples.commandGridItems(),
            onCommandClick = {},
            onCommandLongPress = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/*
 * Keeps one preview of CommandGrid, created once with the object and filled from the shared sample
 * command list.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Preview content for CommandGrid.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsCommandGridKt {
  internal val preview: (Composer, Int) -> Unit = composableLambdaInstance(
      -1479382472,
      false, @Composable {
        // Both handlers are empty, so clicks and long presses do nothing, and fillMaxWidth lets
        // the grid span the whole preview width.
        CommandGrid(commands =
            com.norreza.app.commands.presentation.CommandsPreviewSamples.commandGridItems(), onCommandClick =
            { }, onCommandLongPress = { }, modifier = Modifier.`fillMaxWidth`())
      }) as (Composer, Int) -> Unit
}

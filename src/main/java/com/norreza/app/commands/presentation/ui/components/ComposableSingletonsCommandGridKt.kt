package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Preview content for CommandGrid.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$CommandGridKt` {
  /**
   * Items come from CommandsPreviewSamples, and fillMaxWidth makes the grid span the preview
   * width. Both click callbacks are no-ops.
   */
  internal val `lambda$-1479382472`: (Composer, Int) -> Unit = composableLambdaInstance(
      -1479382472,
      false, @Composable {
        CommandGrid(items =
            com.norreza.app.commands.presentation.CommandsPreviewSamples.commandGridItems(), onItemClick =
            { }, onItemLongClick = { }, modifier = Modifier.`fillMaxWidth`())
      }) as (Composer, Int) -> Unit
}

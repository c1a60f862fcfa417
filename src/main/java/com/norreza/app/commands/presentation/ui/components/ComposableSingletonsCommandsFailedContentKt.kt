/*
 * Keeps one preview that renders CommandsFailedContent with no arguments, so it shows whatever
 * that composable draws by default; the lambda is built once with the object and reused.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content for CommandsFailedContent.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsCommandsFailedContentKt {
  internal val preview: (Composer, Int) -> Unit = composableLambdaInstance(2003563672, false, @Composable {
      CommandsFailedContent()
      }) as (Composer, Int) -> Unit
}

/*
 * Holds a preview that renders AboutRow with a sample version string and an empty click handler.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAboutRowKt {
  internal val preview: @Composable () -> Unit = @Composable {
    AboutRow(
      appVersion = "1.0.0",
      onClick = {
      },
    )
  }
}

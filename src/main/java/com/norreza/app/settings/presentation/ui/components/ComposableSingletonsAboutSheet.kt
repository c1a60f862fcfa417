/*
 * Holds a preview that renders AboutSheet with a sample version string and a dismiss callback that
 * does nothing.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAboutSheetKt {
  internal val preview: @Composable () -> Unit = @Composable {
    AboutSheet(
      appVersion = "1.0.0",
      onDismiss = {
      },
    )
  }
}

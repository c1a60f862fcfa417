package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the reset password sheet.
 */
object ComposableSingletonsResetPasswordSheetKt {
  // Sample sheet with filled passwords and no-op callbacks
  internal val preview: @Composable () -> Unit = {
    ResetPasswordSheet("password123", "password123", {}, {}, {}, false)
  }
}

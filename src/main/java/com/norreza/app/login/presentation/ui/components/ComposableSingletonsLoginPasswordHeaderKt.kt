package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsLoginPasswordHeaderKt {
  /**
   * LoginPasswordHeader is called with no arguments, so one shared instance renders it.
   */
  internal val `lambda$162579163`: @Composable () -> Unit = { LoginPasswordHeader() }
}

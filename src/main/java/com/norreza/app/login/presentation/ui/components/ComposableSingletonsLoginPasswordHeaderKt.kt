/*
 * Stores a no-argument LoginPasswordHeader call as a preview lambda.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsLoginPasswordHeaderKt {
  internal val preview: @Composable () -> Unit = { LoginPasswordHeader() }
}

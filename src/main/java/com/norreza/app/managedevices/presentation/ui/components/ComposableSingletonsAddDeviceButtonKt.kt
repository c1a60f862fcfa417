/*
 * Keeps one preview lambda that draws AddDeviceButton with a click handler that does nothing.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAddDeviceButtonKt {
  internal val addDeviceButtonPreview: @Composable () -> Unit = @Composable {
    AddDeviceButton(onClick = {})
  }
}

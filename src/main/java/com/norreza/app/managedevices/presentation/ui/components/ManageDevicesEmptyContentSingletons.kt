package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable

object ManageDevicesEmptyContentSingletons {
  /**
   * Empty state with an onAddDeviceClick callback that does nothing.
   */
  internal val preview:
      @Composable
      () -> Unit =
      { ->
        ManageDevicesEmptyContent(onAddDeviceClick = {})
      }

}

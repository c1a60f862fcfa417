package com.norreza.app.managedevices.presentation

/**
 * Navigation events of the device initialization flow.
 */
sealed class DeviceInitNavigationEvent {
  /** Navigate home after a successful run. */
  data object NavigateHomeWithSuccess : DeviceInitNavigationEvent()

  /** Navigate home because initialization was already completed. */
  data object NavigateHomeAlreadyCompleted : DeviceInitNavigationEvent()
}

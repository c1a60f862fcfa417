package com.norreza.app.managedevices.presentation

/**
 * Identifies the device and model that the initialization screen is opened for.
 */
data class DeviceInitNavigation(
  val deviceId: Int,
  val modelSlug: String,
)

/*
 * Argument-free serializable object identifying the device notification settings destination by
 * type.
 */
package com.norreza.app.settings.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object DeviceNotificationSettingsRoute

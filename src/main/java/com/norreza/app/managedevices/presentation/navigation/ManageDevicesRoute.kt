/*
 * Argument-free serializable route for the device-management screen.
 */
package com.norreza.app.managedevices.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object ManageDevicesRoute

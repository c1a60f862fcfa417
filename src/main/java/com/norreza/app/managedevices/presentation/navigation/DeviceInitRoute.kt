/*
 * Serializable navigation route carrying a device id and model slug.
 */
package com.norreza.app.managedevices.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInitRoute(
    val deviceId: Int,
    val modelSlug: String
)

/*
 * Bundles four required strings (platform, app version, device name and device id) into one
 * serializable record.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginDeviceMetadata(
    val platform: String,
    val appVersion: String,
    val deviceName: String,
    val deviceId: String
)

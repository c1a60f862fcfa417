/*
 * Assembles the device details sent with a login request from the running platform, the build's
 * app version, the device name and a device id kept in preferences.
 */
package com.norreza.app.data.device

import com.norreza.app.common.util.Platform
import com.norreza.app.common.util.platform
import com.norreza.app.data.config.BuildOptionProvider
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.LoginDeviceMetadata

class DeviceMetadataProvider(
    private val preferencesManager: PreferencesManager,
    private val buildOptionProvider: BuildOptionProvider,
) {
    suspend fun getLoginMetadata(): LoginDeviceMetadata {
        return LoginDeviceMetadata(
            platform = platformApiValue(),
            appVersion = buildOptionProvider.appVersion,
            deviceName = getDeviceName(),
            deviceId = preferencesManager.getOrCreateDeviceId(),
        )
    }

    private fun platformApiValue(): String {
        return when (platform) {
            Platform.Android -> "android"
            Platform.IOS -> "ios"
            // Desktop builds report the "web" platform value.
            Platform.Desktop -> "web"
        }
    }
}

package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Shows DeviceInfoCard using only its default arguments.
 */
internal object ComposableSingletonsDeviceInfoCardKt {
    // Sample card with default arguments
    internal val `lambda$-661423074`: @Composable () -> Unit = {
        DeviceInfoCard()
    }
}

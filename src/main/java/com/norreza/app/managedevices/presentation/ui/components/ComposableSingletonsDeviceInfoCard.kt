/*
 * Holds one sample DeviceInfoCard, built only from its default arguments, in an object field.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeviceInfoCardKt {
    // Sample card with default arguments
    internal val preview: @Composable () -> Unit = {
        DeviceInfoCard()
    }
}

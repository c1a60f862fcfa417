/*
 * Holds one composable lambda that renders DeviceChip with a fixed label, so the chip can be
 * previewed.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeviceChipKt {
    internal val preview: @Composable () -> Unit = {
        DeviceChip(
            "\u0645\u0627\u0634\u06cc\u0646 \u0645\u0646"
        )
    }
}

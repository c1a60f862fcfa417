/*
 * Holds a single stored composable lambda that renders SelectDeviceItem for one fixed device with
 * id 1, with a click callback that does nothing.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.data.model.DeviceEntity

/**
 * Composable Singletons SelectDeviceItem
 */
internal object ComposableSingletonsSelectDeviceItemKt {
    val selectDeviceItemLambda: @Composable () -> Unit = {
        val device = DeviceEntity(
                id = 1,
                name = "خودرو اصلی"
            )
            SelectDeviceItem(
                device = device,
                onDeviceClick = {}
            )
    }
}

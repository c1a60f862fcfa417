/*
 * Holds two stored composable lambdas that render SelectDeviceBottomSheet, one with a fixed list
 * of devices and one with an empty list, so both states of the sheet can be drawn; the dismiss and
 * selection callbacks do nothing.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.data.model.DeviceEntity

/**
 * Composable Singletons SelectDeviceBottomSheet
 */
internal object ComposableSingletonsSelectDeviceBottomSheetKt {
    /**
     * The two-device list, with ids 1 and 2, is built inside the lambda, so each run creates it
     * anew.
     */
    val sheetWithDevices: @Composable () -> Unit = {
        val devices = listOf(
                DeviceEntity(
                    id = 1,
                    name = "خودرو اصلی"
                ),
                DeviceEntity(
                    id = 2,
                    name = "موتورسیکلت"
                )
            )
            SelectDeviceBottomSheet(
                devices = devices,
                onDismiss = {},
                onDeviceSelected = {}
            )
    }
    /**
     * An empty list drives the sheet's no-devices case.
     */
    val sheetEmpty: @Composable () -> Unit = {
        val devices = emptyList<DeviceEntity>()
            SelectDeviceBottomSheet(
                devices = devices,
                onDismiss = {},
                onDeviceSelected = {}
            )
    }
}

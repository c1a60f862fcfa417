/*
 * Keeps composable lambdas in fields of one object, so each lambda is created once and every
 * reader gets the same instance: one draws the device name label, the other a sample
 * AddDeviceStepNameIconContent.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.device_name_label
import org.jetbrains.compose.resources.stringResource

/**
 * The preview passes its four arguments by position, so their order must match that function's
 * parameters.
 */
internal object ComposableSingletonsAddDeviceStepNameIconContentKt {
    // Label text for the device name field
    internal val deviceNameLabel: @Composable () -> Unit = {
        XText(stringResource(Res.string.device_name_label))
    }

    // Sample content with no-op callbacks
    internal val preview: @Composable () -> Unit = {
        AddDeviceStepNameIconContent(
            "ماشین من",
            "directions_car",
            {},
            {},
        )
    }
}

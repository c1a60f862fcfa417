/*
 * Renders AddDeviceIconPicker with a fixed selected icon key and a change callback that ignores
 * its input.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable

internal val addDeviceIconPickerPreview: @Composable () -> Unit = @Composable {
    AddDeviceIconPicker(
        selectedIconKey = "directions_car",
        onIconChange = {},
    )
}

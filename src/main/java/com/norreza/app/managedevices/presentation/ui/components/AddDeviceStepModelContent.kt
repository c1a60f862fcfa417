/*
 * Adapts the screen-wide ManageDevicesUiModel to the model picker. It passes only the GPS device
 * list state and the selected model slug, and forwards the change and retry callbacks unchanged.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.presentation.ManageDevicesUiModel

/**
 * Model-step content of the add-device flow.
 */
@Composable
fun AddDeviceStepModelContent(
    uiModel: ManageDevicesUiModel,
    onModelChange: (String) -> Unit,
    onRetryGpsDevices: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied directly to the picker, so any sizing or padding acts on
    // it.
    AddDeviceModelPicker(
        devicesState = uiModel.gpsDevicesState,
        selectedModelSlug = uiModel.addDeviceModelSlug,
        onModelChange = onModelChange,
        onRetryGpsDevices = onRetryGpsDevices,
        modifier = modifier
    )
}

@Preview(showBackground = true)
@Composable
private fun AddDeviceStepModelContentPreview() {
    // The preview content comes from stepModelContentPreview, wrapped in the app theme.
    XTheme {
        stepModelContentPreview()
    }
}

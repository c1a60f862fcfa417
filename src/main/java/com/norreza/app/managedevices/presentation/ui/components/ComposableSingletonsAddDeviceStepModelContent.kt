/*
 * Renders AddDeviceStepModelContent from a ManageDevicesUiModel built from just two values: a
 * selected slug and a one-entry Success state of models.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.managedevices.presentation.ManageDevicesUiModel

internal val stepModelContentPreview: @Composable () -> Unit = @Composable {
    // A single model whose slug matches addDeviceModelSlug below.
    val models = UiState.Success(
        listOf(
            GpsDeviceResponse(
                id = 1,
                name = "RANGER 707",
                slug = "ranger707",
                sortOrder = 1,
                defaultPassword = "123456",
                imageUrl = null,
            ),
        ),
    )
    // Only addDeviceModelSlug and gpsDevicesState are passed, so every other ManageDevicesUiModel
    // field takes its constructor default. Both callbacks ignore their input.
    AddDeviceStepModelContent(
        uiModel = ManageDevicesUiModel(
            addDeviceModelSlug = "ranger707",
            gpsDevicesState = models,
        ),
        onModelChange = {},
        onRetryGpsDevices = {},
    )
}

package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.managedevices.presentation.ManageDevicesUiModel

internal val stepModelContentPreview: @Composable () -> Unit = @Composable {
    // A single model whose protocol matches addDeviceProtocol below.
    val models = UiState.Success(
        listOf(
            GpsDeviceResponse(
                id = 1,
                name = "RANGER 707",
                protocol = "ranger707",
                deviceTypeId = 1,
                icons = "123456",
                imageUrl = null,
            ),
        ),
    )
    // Other ManageDevicesUiModel fields keep their defaults, and the callbacks do nothing.
    AddDeviceStepModelContent(
        uiModel = ManageDevicesUiModel(
            addDeviceProtocol = "ranger707",
            addDeviceModelsState = models,
        ),
        onProtocolChange = {},
        onBackClick = {},
    )
}

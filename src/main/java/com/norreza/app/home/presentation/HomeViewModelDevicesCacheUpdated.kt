/*
 * Makes the first device in the list the selected one: it persists the choice, shows the list,
 * clears pending initialization and loads that device's home data. The list must be non-empty,
 * because first() throws otherwise.
 */
package com.norreza.app.home.presentation

import com.norreza.app.common.UiState
import com.norreza.app.home.data.model.DeviceResponse

internal suspend fun HomeViewModel.applyDevicesCacheUpdate(devices: List<DeviceResponse>) {
    val primaryId = devices.first().id
    repository.saveSelectedDeviceId(primaryId)
    _uiModel.value = _uiModel.value.copy(
        devicesState = UiState.Success(devices),
        selectedDeviceId = primaryId,
        pendingDeviceInit = null
    )
    loadHomeDataInternal()
}

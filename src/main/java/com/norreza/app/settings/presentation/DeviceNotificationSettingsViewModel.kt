/*
 * Keeps the notification-preference screen state in one StateFlow and drives it from the
 * repository. Construction starts a load, which moves the list through Loading to Success or
 * Failed. A toggle first shows an edited copy of the list and marks the event key as updating. It
 * then takes the server's reply, or restores the earlier list if the call fails.
 */
package com.norreza.app.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.UiState
import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse
import com.norreza.app.settings.data.repository.SettingsRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class DeviceNotificationSettingsViewModel(
    private val repository: SettingsRepository,
) : ViewModel() {
    private val _uiModel = MutableStateFlow(DeviceNotificationSettingsUiModel())
    val uiModel: StateFlow<DeviceNotificationSettingsUiModel> = _uiModel.asStateFlow()

    init {
        loadPreferences()
    }

    fun loadPreferences() {
        viewModelScope.launch {
            // Clearing updatingEventKey here also lets toggles through again while the list
            // reloads.
            _uiModel.value =
                _uiModel.value.copy(preferencesState = UiState.Loading, updatingEventKey = null)
            when (val result = repository.getNotificationEventPreferences()) {
                is Either.Success -> _uiModel.value =
                    _uiModel.value.copy(preferencesState = UiState.Success(result.data.toImmutableList()))
                is Either.Failure -> _uiModel.value =
                    _uiModel.value.copy(preferencesState = UiState.Failed(result.error))
            }
        }
    }

    fun togglePreference(
        preference: NotificationEventPreferenceResponse,
        enabled: Boolean,
    ) {
        // Toggles are dropped for events the platform disables, and while another update is still
        // waiting for its reply.
        if (!preference.platformEnabled || _uiModel.value.updatingEventKey != null) return
        // Nothing can be toggled until the list has loaded; current is kept as the snapshot to
        // roll back to.
        val currentState = _uiModel.value.preferencesState as? UiState.Success ?: return
        val current = currentState.value
        // Apply the change locally before the server confirms it
        val optimistic = current
            .map {
                if (it.eventKey == preference.eventKey) {
                    // Both flags must be on: platformEnabled true and enabled false gives
                    // effectiveEnabled false.
                    it.copy(userEnabled = enabled, effectiveEnabled = it.platformEnabled && enabled)
                } else {
                    it
                }
            }.toImmutableList()
        _uiModel.value = _uiModel.value.copy(
            preferencesState = UiState.Success(optimistic),
            updatingEventKey = preference.eventKey,
        )

        viewModelScope.launch {
            // On success the server's full list replaces the local edit. On failure the earlier
            // snapshot comes back and the error is not shown.
            when (val result = repository.updateNotificationEventPreference(preference.eventKey, enabled)) {
                is Either.Success -> _uiModel.value = _uiModel.value.copy(
                    preferencesState = UiState.Success(result.data.toImmutableList()),
                    updatingEventKey = null,
                )
                is Either.Failure -> _uiModel.value = _uiModel.value.copy(
                    preferencesState = UiState.Success(current),
                    updatingEventKey = null,
                )
            }
        }
    }
}

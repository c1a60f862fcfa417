/*
 * Screen state: the load state of the preference list, plus the event key whose update awaits the
 * server, or null.
 */
package com.norreza.app.settings.presentation

import com.norreza.app.common.UiState
import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse
import kotlinx.collections.immutable.ImmutableList

internal data class DeviceNotificationSettingsUiModel(
    val preferencesState: UiState<ImmutableList<NotificationEventPreferenceResponse>> = UiState.Uninitialized,
    val updatingEventKey: String? = null,
)

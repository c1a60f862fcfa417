/*
 * Describes everything the settings screen renders as one immutable data class, so an update is a
 * copy with new fields. Its defaults give the first frame: dark mode assumed, theme not yet
 * loaded, every settings, logout and phone-change request Uninitialized, and all dialogs and
 * sheets closed.
 */
package com.norreza.app.settings.presentation

import com.norreza.app.common.UiState
import com.norreza.app.settings.data.model.SettingsData

/**
 * selectedDeviceId and selectedDevicePhone are the only nullable fields and start as null, while
 * every other text field defaults to an empty string.
 */
data class SettingsUiModel(
    val isDarkMode: Boolean = true,
    val themeLoaded: Boolean = false,
    val appVersion: String = "",
    val deviceCount: Int = 0,
    val isBiometricAvailable: Boolean = false,
    val isBiometricEnabled: Boolean = false,
    // dialog offering to turn on biometric login
    val showBiometricOfferDialog: Boolean = false,
    val settingsState: UiState<SettingsData> = UiState.Uninitialized,
    val isRefreshing: Boolean = false,
    val isOfflineStale: Boolean = false,
    val logoutState: UiState<Unit> = UiState.Uninitialized,
    val showLogoutConfirmDialog: Boolean = false,
    // local UI panels/dialogs
    val showAboutSheet: Boolean = false,
    val showSupportSheet: Boolean = false,
    // change-phone dialog
    val showChangePhoneDialog: Boolean = false,
    val changePhoneInput: String = "",
    val changePhoneState: UiState<Unit> = UiState.Uninitialized,
    val selectedDeviceId: Int? = null,
    val selectedDevicePhone: String? = null,
    val userPhone: String = "",
)

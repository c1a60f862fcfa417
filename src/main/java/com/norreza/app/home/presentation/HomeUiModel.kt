/*
 * Holds the whole home screen state as one immutable value that HomeViewModel exposes and replaces
 * through copy(). The defaults describe a fresh screen: nothing loaded, no device selected, no
 * pending device initialization, no showcase and no permissions granted.
 */
package com.norreza.app.home.presentation

import com.norreza.app.common.UiState
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.data.model.HomeData

data class HomeUiModel(
    val isFavorite: Boolean = false,
    val homeState: UiState<HomeData> = UiState.Uninitialized,
    val isRefreshing: Boolean = false,
    val isOfflineStale: Boolean = false,
    val isDrawerOpen: Boolean = false,
    val devicesState: UiState<List<DeviceResponse>> = UiState.Uninitialized,
    val selectedDeviceId: Int? = null,
    val userPhone: String = "",
    val userName: String = "",
    val hasUnreadNotifications: Boolean = false,
    val isSmsPermissionGranted: Boolean = false,
    val isNotificationPermissionGranted: Boolean = false,
    val pendingDeviceInit: PendingDeviceInit? = null,
    val showRemoteShowcase: Boolean = false
)

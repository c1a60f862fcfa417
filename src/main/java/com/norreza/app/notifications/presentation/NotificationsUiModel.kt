/*
 * Holds notifications screen state: the list load state plus refreshing and offline-stale flags,
 * starting uninitialized.
 */
package com.norreza.app.notifications.presentation

import com.norreza.app.common.UiState
import com.norreza.app.notifications.data.model.NotificationDto

data class NotificationsUiModel(
    val notificationsState: UiState<List<NotificationDto>> = UiState.Uninitialized,
    val isRefreshing: Boolean = false,
    val isOfflineStale: Boolean = false,
)

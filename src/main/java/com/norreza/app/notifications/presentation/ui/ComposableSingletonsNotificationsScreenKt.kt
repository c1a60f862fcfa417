/*
 * Holds preview lambdas that draw NotificationsScreenRoot with fixed NotificationsUiModel states:
 * a two-item success list, an empty success list, and loading. Each one can be shown on its own,
 * without a view model or data source. Every lambda passes no-op back and retry callbacks, so a
 * preview never triggers navigation or a reload.
 */
package com.norreza.app.notifications.presentation.ui

import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.notifications.data.model.NotificationDto
import com.norreza.app.notifications.presentation.NotificationsUiModel

internal object ComposableSingletonsNotificationsScreenKt {
    // Composable (singleton)
    internal val contentPreview: @Composable () -> Unit = {
        val nightUiModel = NotificationsUiModel(
            notificationsState = UiState.Success(
                listOf(
                    NotificationDto(
                        id = 1,
                        type = "deviceOverspeed",
                        deviceId = 1,
                        eventTime = "2025-01-01T08:00:00Z",
                        deviceName = "ماشین من"
                    ),
                    NotificationDto(
                        id = 2,
                        type = "alarm",
                        deviceId = 1,
                        eventTime = "2025-01-01T07:00:00Z",
                        deviceName = "ماشین من"
                    )
                )
            )
        )
        NotificationsScreenRoot(
            uiModel = nightUiModel,
            onBackClick = {},
            onRetry = {}
        )
    }

    // Composable (singleton)
    internal val emptyPreview: @Composable () -> Unit = {
        val nightUiModel = NotificationsUiModel(
            notificationsState = UiState.Success(emptyList())
        )
        NotificationsScreenRoot(
            uiModel = nightUiModel,
            onBackClick = {},
            onRetry = {}
        )
    }

    // Composable (singleton)
    internal val loadingPreview: @Composable () -> Unit = {
        val uiModel = NotificationsUiModel(notificationsState = UiState.Loading)
        NotificationsScreenRoot(
            uiModel = uiModel,
            onBackClick = {},
            onRetry = {}
        )
    }
}

/*
 * Renders the notifications screen by picking one composable for the current load state held in
 * the view model's UI model. NotificationsScreen collects the model's state flow and hands plain
 * values and callbacks to NotificationsScreenRoot. The root is stateless, so the previews can
 * drive each state directly without a view model. Retry requests flow back through the view
 * model's retry, and back clicks go to the caller.
 */
package com.norreza.app.notifications.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XTheme
import com.norreza.app.notifications.data.model.NotificationDto
import com.norreza.app.notifications.presentation.NotificationsUiModel
import com.norreza.app.notifications.presentation.NotificationsViewModel
import com.norreza.app.notifications.presentation.ui.components.FailedContent
import com.norreza.app.notifications.presentation.ui.components.LoadingContent
import com.norreza.app.notifications.presentation.ui.components.NotificationsContent
import com.norreza.app.notifications.presentation.ui.components.NotificationsEmptyContent

@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel,
    onBackClick: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new model it emits recomposes the root.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()

    // Passing a method reference keeps the root free of any view model type, which is what lets
    // the previews call it with empty lambdas.
    NotificationsScreenRoot(
        uiModel = uiModel,
        onBackClick = onBackClick,
        onRetry = viewModel::retry
    )
}

@Composable
fun NotificationsScreenRoot(
    uiModel: NotificationsUiModel,
    onBackClick: () -> Unit,
    onRetry: () -> Unit
) {
    // Binding the subject to state lets the Success branch smart-cast and read state.value.
    when (val state = uiModel.notificationsState) {
        // Uninitialized shares the loading spinner, so the screen looks the same before the first
        // request starts as while it runs.
        UiState.Uninitialized,
        UiState.Loading -> {
            LoadingContent()
        }

        is UiState.Failed -> {
            // Only the retry callback reaches the failure view, so it cannot show failure details
            // or offer navigation back.
            FailedContent(onRetry = onRetry)
        }

        is UiState.Success -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // A successful but empty list shows the empty view instead of an empty list, and
                // both views get onBackClick so the user can leave from either one.
                if (state.value.isEmpty()) {
                    NotificationsEmptyContent(
                        onBackClick = onBackClick
                    )
                } else {
                    NotificationsContent(
                        notifications = state.value,
                        onBackClick = onBackClick
                    )
                }
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFF5F5F5,
    showSystemUi = true
)
@Composable
private fun NotificationsScreenRootLoadingPreview() {
    XTheme {
        // Shows the Loading branch with full system UI around it.
        NotificationsScreenRoot(
            uiModel = NotificationsUiModel(
                notificationsState = UiState.Loading
            ),
            onBackClick = {},
            onRetry = {}
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFF5F5F5,
    showSystemUi = true
)
@Composable
private fun NotificationsScreenRootEmptyPreview() {
    XTheme {
        // Shows a Success with an empty list, which exercises the empty-content branch instead of
        // the list.
        NotificationsScreenRoot(
            uiModel = NotificationsUiModel(
                notificationsState = UiState.Success(
                    value = emptyList()
                )
            ),
            onBackClick = {},
            onRetry = {}
        )
    }
}

/**
 * With showSystemUi false, only the composable itself is rendered, without device chrome. The two
 * items have different type values, so the list shows more than one kind of entry.
 */
@Preview(
    showBackground = false,
    backgroundColor = 0xFFF5F5F5,
    showSystemUi = false
)
@Composable
private fun NotificationsScreenRootSuccessPreview() {
    XTheme {
        NotificationsScreenRoot(
            uiModel = NotificationsUiModel(
                notificationsState = UiState.Success(
                    value = listOf(
                        NotificationDto(
                            id = 1,
                            type = "ignitionOn",
                            deviceId = 1,
                            eventTime = "2025-01-01T08:00:00Z",
                            deviceName = "ماشین من"
                        ),
                        NotificationDto(
                            id = 2,
                            type = "deviceOffline",
                            deviceId = 1,
                            eventTime = "2024-12-26T08:00:00Z",
                            deviceName = "ماشین من"
                        )
                    )
                )
            ),
            onBackClick = {},
            onRetry = {}
        )
    }
}

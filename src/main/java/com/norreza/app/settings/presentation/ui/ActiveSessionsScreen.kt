/*
 * Shows the account's sessions from ActiveSessionsViewModel and routes revoke requests through a
 * confirmation dialog. A row's revoke tap calls showRevokeDialog, and the dialog is shown while
 * uiModel.sessionToRevoke is non-null. Its buttons hand control back to confirmRevoke or
 * dismissRevokeDialog. The list area switches on sessionsState between a spinner, a retry screen
 * and the list.
 */
package com.norreza.app.settings.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XScaffold
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_active_sessions
import com.norreza.app.settings.presentation.ActiveSessionsViewModel
import com.norreza.app.settings.presentation.ui.components.ActiveSessionItem
import com.norreza.app.settings.presentation.ui.components.FailedContent
import com.norreza.app.settings.presentation.ui.components.LoadingContent
import com.norreza.app.settings.presentation.ui.components.RevokeSessionConfirmDialog
import com.norreza.app.settings.presentation.ui.components.SettingsTopBar
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The account's sessions; revoking one asks for confirmation first.
 */
@Composable
fun ActiveSessionsScreen(onBackClick: () -> Unit) {
    // koinViewModel resolves the view model for the current ViewModelStoreOwner, so the same
    // instance is returned across recompositions.
    val viewModel = koinViewModel<ActiveSessionsViewModel>()
    // Collection pauses while the lifecycle is below STARTED, and each new uiModel value
    // recomposes the screen.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()

    // The dialog depends only on sessionToRevoke, so it stays on screen until the view model
    // clears that field. Its device label comes from the session's displayName().
    uiModel.sessionToRevoke?.let { session ->
        RevokeSessionConfirmDialog(
            deviceName = session.displayName(),
            onConfirm = viewModel::confirmRevoke,
            onDismiss = viewModel::dismissRevokeDialog,
        )
    }

    XScaffold(
        topBar = { SettingsTopBar(stringResource(Res.string.settings_active_sessions), onBackClick) },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        when (val state = uiModel.sessionsState) {
            // Uninitialized and Loading share the spinner, and Failed offers a retry that calls
            // loadSessions again.
            UiState.Uninitialized, UiState.Loading -> LoadingContent()
            is UiState.Failed -> FailedContent(onRetry = viewModel::loadSessions)
            is UiState.Success -> LazyColumn(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keying by session id keeps each row's state with its session when the list
                // changes, and ids must be unique because duplicate keys make LazyColumn throw.
                // revokeState is screen-wide, so every row receives the same isRevoking flag while
                // it is Loading.
                items(state.value, key = { it.id }) { session ->
                    ActiveSessionItem(
                        session = session,
                        isRevoking = uiModel.revokeState is UiState.Loading,
                        onRevokeClick = { viewModel.showRevokeDialog(session) },
                    )
                }
            }
        }
    }
}

/*
 * Loads the user's active sessions from the repository into a StateFlow that the screen observes,
 * and runs a confirm-then-revoke flow. Choosing a session stores it as sessionToRevoke.
 * confirmRevoke clears it and calls the repository, then logs out through SessionManager if the
 * revoked session is the current one, or reloads the list otherwise. Every change replaces the
 * whole ui model through copy.
 */
package com.norreza.app.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norreza.app.common.Either
import com.norreza.app.common.UiState
import com.norreza.app.data.session.SessionManager
import com.norreza.app.settings.data.model.AuthSessionResponse
import com.norreza.app.settings.data.repository.SettingsRepository

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ActiveSessionsViewModel(
    private val repository: SettingsRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Each update copies the latest value, so fields set by other methods are kept.
     */
    private val _uiModel = MutableStateFlow(ActiveSessionsUiModel())
    val uiModel: StateFlow<ActiveSessionsUiModel> = _uiModel.asStateFlow()

    init {
        // Loading starts on creation, so the screen shows Loading without having to call
        // loadSessions itself.
        loadSessions()
    }

    fun loadSessions() {
        viewModelScope.launch {
            // Resetting revokeState here also clears the error of an earlier failed revoke when
            // the list is reloaded.
            _uiModel.value = _uiModel.value.copy(
                sessionsState = UiState.Loading,
                revokeState = UiState.Uninitialized
            )
            // sessionsState stays Loading while this suspends.
            val result = repository.getActiveSessions()
            when (result) {
                is Either.Success -> {
                    _uiModel.value = _uiModel.value.copy(
                        sessionsState = UiState.Success(result.data.toImmutableList())
                    )
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(
                        sessionsState = UiState.Failed(result.error)
                    )
                }
            }
        }
    }

    fun showRevokeDialog(session: AuthSessionResponse) {
        _uiModel.value = _uiModel.value.copy(sessionToRevoke = session)
    }

    fun dismissRevokeDialog() {
        _uiModel.value = _uiModel.value.copy(sessionToRevoke = null)
    }

    fun confirmRevoke() {
        // Returns early when no session is pending, for example after dismissRevokeDialog.
        val session = _uiModel.value.sessionToRevoke ?: return
        viewModelScope.launch {
            // The dialog closes as the request starts, and the session captured before launch
            // still supplies the id.
            _uiModel.value = _uiModel.value.copy(revokeState = UiState.Loading, sessionToRevoke = null)
            val result = repository.revokeSession(session.id)
            when(result) {
                is Either.Success -> {
                    // Revoking the current device's session ends this login
                    if (session.isCurrent) {
                        sessionManager.triggerLogout()
                    } else {
                        // Refreshes the list for another device's session.
                        loadSessions()
                    }
                    // Clears the revoke status so the next revoke starts from Uninitialized.
                    _uiModel.value = _uiModel.value.copy(revokeState = UiState.Uninitialized)
                }
                is Either.Failure -> {
                    // The session is not put back into sessionToRevoke, so a retry has to go
                    // through showRevokeDialog again.
                    _uiModel.value = _uiModel.value.copy(revokeState = UiState.Failed(result.error))
                }
            }
        }
    }
}

/*
 * Immutable screen state holding the session list's load status, the revoke request's status, and
 * the session awaiting confirmation, which is null while no dialog is shown.
 */
package com.norreza.app.settings.presentation

import com.norreza.app.common.UiState
import com.norreza.app.settings.data.model.AuthSessionResponse

import kotlinx.collections.immutable.ImmutableList

data class ActiveSessionsUiModel(
    val sessionsState: UiState<ImmutableList<AuthSessionResponse>> = UiState.Uninitialized,
    val revokeState: UiState<Unit> = UiState.Uninitialized,
    val sessionToRevoke: AuthSessionResponse? = null
)

/*
 * Holds the whole impersonation screen state as one immutable snapshot that the view model
 * replaces through copy. Admin login, user paging, impersonation and logout each keep their own
 * UiState, and some also keep their own error text. The three session fields only mirror values
 * pushed in from outside.
 */
package com.norreza.app.impersonation.presentation

import com.norreza.app.common.UiState
import com.norreza.app.impersonation.data.model.AppUserItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults describe a closed dialog with nothing loaded. With currentPage 0 and lastPage 1, a
 * non-reset load still targets page 1.
 */
data class ImpersonationUiModel(
    val activeDialog: ImpersonationDialog = ImpersonationDialog.None,

    // Admin login form
    val adminEmail: String = "",
    val adminPassword: String = "",
    val adminPasswordVisible: Boolean = false,
    val adminLoginState: UiState<Unit> = UiState.Uninitialized,
    val adminLoginError: String? = null,

    // User picker
    val searchQuery: String = "",
    val users: ImmutableList<AppUserItem> = persistentListOf(),
    val usersState: UiState<Unit> = UiState.Uninitialized,
    val usersError: String? = null,
    val currentPage: Int = 0,
    val lastPage: Int = 1,
    val isLoadingMore: Boolean = false,

    // Impersonation state
    val impersonateState: UiState<Unit> = UiState.Uninitialized,
    val isAdminLoggedIn: Boolean = false,
    val isImpersonating: Boolean = false,
    val impersonatedUserName: String = "",
    val adminLogoutState: UiState<Unit> = UiState.Uninitialized,

    // Preference debug
    val preferenceToggles: ImmutableList<PreferenceToggleUi> = persistentListOf(),
)

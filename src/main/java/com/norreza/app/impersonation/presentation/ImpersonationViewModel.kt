/*
 * Drives the impersonation dialogs: each public method is a UI event that rewrites the single
 * ImpersonationUiModel held in a StateFlow. Most do so by launching a coroutine in viewModelScope
 * that calls ImpersonationRepository and maps its Either result to a UiState plus readable error
 * text. Session flags flow the other way, copied in from ImpersonationSession flows collected from
 * init. User search is debounced and paged, and a reset load cancels the one in flight. The
 * preferences dialog keeps a live combined observation that dismissDialog, openAdminMenu and
 * openUserPicker stop. A successful impersonation, or leaving one, emits on
 * sessionRefreshRequested.
 */
package com.norreza.app.impersonation.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.session.ImpersonationSession
import com.norreza.app.impersonation.data.repository.ImpersonationRepository
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A Resource error, or an exception without a message, yields an empty string.
 */
private fun ErrorModel.extractMessage(): String = when (this) {
    is ErrorModel.Message -> message
    is ErrorModel.MessageCode -> message
    is ErrorModel.Exception -> exception.message ?: ""
    is ErrorModel.Resource -> ""
}

/**
 * The session is only a constructor parameter, used in init and not kept as a field.
 */
class ImpersonationViewModel(
    private val repository: ImpersonationRepository,
    private val preferencesManager: PreferencesManager,
    impersonationSession: ImpersonationSession,
) : ViewModel() {
    private val _uiModel = MutableStateFlow(ImpersonationUiModel())
    val uiModel: StateFlow<ImpersonationUiModel> = _uiModel.asStateFlow()

    /**
     * extraBufferCapacity 1 lets tryEmit succeed without suspending while a collector is busy.
     * With no subscribers the event is dropped, and a second emit while the buffer is full is
     * lost.
     */
    private val _sessionRefreshRequested = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sessionRefreshRequested: SharedFlow<Unit> = _sessionRefreshRequested.asSharedFlow()

    /**
     * These handles let a new search, reload or observation cancel the previous one.
     */
    private var searchJob: Job? = null
    private var loadUsersJob: Job? = null
    private var preferenceObservationJob: Job? = null

    init {
        // The restore runs in its own coroutine, and the collectors below are attached without
        // waiting for it to finish.
        viewModelScope.launch {
            impersonationSession.restoreSession()
        }
        // Each session flow updates only its own field, so the three can arrive in any order
        // without overwriting one another.
        impersonationSession
            .isAdminLoggedIn
            .onEach { isAdmin ->
                _uiModel.update { state -> state.copy(isAdminLoggedIn = isAdmin) }
            }.launchIn(viewModelScope)

        impersonationSession
            .isImpersonating
            .onEach { isImpersonating ->
                _uiModel.update { state -> state.copy(isImpersonating = isImpersonating) }
            }.launchIn(viewModelScope)

        impersonationSession
            .impersonatedUserName
            .onEach { userName ->
                _uiModel.update { state -> state.copy(impersonatedUserName = userName) }
            }.launchIn(viewModelScope)
    }

    /**
     * When the admin is already signed in, this goes straight to the menu. Otherwise it opens the
     * login form with the last result and error cleared, keeping whatever email and password were
     * typed.
     */
    fun onGodModeClick() {
        if (_uiModel.value.isAdminLoggedIn) {
            openAdminMenu()
        } else {
            _uiModel.update {
                it.copy(
                    activeDialog = ImpersonationDialog.AdminLogin,
                    adminLoginState = UiState.Uninitialized,
                    adminLoginError = null,
                )
            }
        }
    }

    fun dismissDialog() {
        stopPreferenceObservation()
        _uiModel.update { it.copy(activeDialog = ImpersonationDialog.None) }
    }

    fun openAdminMenu() {
        stopPreferenceObservation()
        _uiModel.update { it.copy(activeDialog = ImpersonationDialog.AdminMenu) }
    }

    /**
     * The query, list and paging are reset before a fresh page 1 load. Results from an earlier
     * search therefore never show when the picker reopens.
     */
    fun openUserPicker() {
        stopPreferenceObservation()
        _uiModel.update {
            it.copy(
                activeDialog = ImpersonationDialog.UserPicker,
                searchQuery = "",
                users = persistentListOf(),
                usersState = UiState.Uninitialized,
                usersError = null,
                currentPage = 0,
                lastPage = 1,
            )
        }
        loadUsers(reset = true)
    }

    /**
     * Unlike the other openers, this does not stop the observation; observePreferenceToggles
     * starts it once this dialog is active.
     */
    fun openPreferencesDebug() {
        _uiModel.update { it.copy(activeDialog = ImpersonationDialog.PreferencesDebug) }
    }

    fun observePreferenceToggles(systemInDarkTheme: Boolean) {
        // The call is ignored unless the preferences dialog is already open. Any earlier
        // observation is cancelled, so only one collector writes the toggles.
        if (_uiModel.value.activeDialog != ImpersonationDialog.PreferencesDebug) return
        preferenceObservationJob?.cancel()
        // combine emits a new list whenever any of the four flows changes, but only after each has
        // produced a first value. The list order sets the row order.
        preferenceObservationJob =
            combine(
                preferencesManager.getDarkMode(systemInDarkTheme),
                preferencesManager.getBiometricEnabled(),
                preferencesManager.getBiometricOfferShown(),
                preferencesManager.getHomeRemoteShowcaseCompleted(),
            ) { darkMode, biometricEnabled, biometricOfferShown, homeRemoteShowcaseCompleted ->
                listOf(
                    PreferenceToggleUi(PreferenceDebugKey.DarkMode, darkMode),
                    PreferenceToggleUi(PreferenceDebugKey.BiometricEnabled, biometricEnabled),
                    PreferenceToggleUi(PreferenceDebugKey.BiometricOfferShown, biometricOfferShown),
                    PreferenceToggleUi(PreferenceDebugKey.HomeRemoteShowcaseCompleted, homeRemoteShowcaseCompleted),
                ).toImmutableList()
            }.onEach { toggles ->
                _uiModel.update { it.copy(preferenceToggles = toggles) }
            }.launchIn(viewModelScope)
    }

    fun onPreferenceToggle(
        key: PreferenceDebugKey,
        checked: Boolean,
    ) {
        // This only writes the preference. The switch on screen changes when the observed flow
        // emits the new value.
        viewModelScope.launch {
            when (key) {
                PreferenceDebugKey.DarkMode -> preferencesManager.setDarkMode(checked)
                PreferenceDebugKey.BiometricEnabled -> preferencesManager.setBiometricEnabled(checked)
                PreferenceDebugKey.BiometricOfferShown -> preferencesManager.setBiometricOfferShown(checked)
                PreferenceDebugKey.HomeRemoteShowcaseCompleted ->
                    preferencesManager.setHomeRemoteShowcaseCompleted(checked)
            }
        }
    }

    /**
     * Editing either field clears the login error shown.
     */
    fun onAdminEmailChange(value: String) {
        _uiModel.update { it.copy(adminEmail = value, adminLoginError = null) }
    }

    fun onAdminPasswordChange(value: String) {
        _uiModel.update { it.copy(adminPassword = value, adminLoginError = null) }
    }

    fun toggleAdminPasswordVisible() {
        _uiModel.update { it.copy(adminPasswordVisible = !it.adminPasswordVisible) }
    }

    /**
     * Nothing happens while either field is blank. The fields are read before launching, with the
     * email trimmed and the password sent as typed.
     */
    fun submitAdminLogin() {
        val state = _uiModel.value
        if (state.adminEmail.isBlank() || state.adminPassword.isBlank()) return

        viewModelScope.launch {
            _uiModel.update { it.copy(adminLoginState = UiState.Loading, adminLoginError = null) }
            when (val result = repository.adminLogin(state.adminEmail.trim(), state.adminPassword)) {
                is Either.Success -> {
                    // On success the dialog closes and the password is wiped from state, while the
                    // email stays.
                    _uiModel.update {
                        it.copy(
                            activeDialog = ImpersonationDialog.None,
                            adminLoginState = UiState.Success(Unit),
                            adminPassword = "",
                        )
                    }
                }

                is Either.Failure -> {
                    // On failure the dialog stays open with the message, and the password is kept
                    // for a retry.
                    _uiModel.update {
                        it.copy(
                            adminLoginState = UiState.Failed(result.error),
                            adminLoginError = result.error.extractMessage(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Each keystroke cancels the pending wait and restarts it. Typing "abc" quickly gives a single
     * page 1 load for "abc", 400 ms after the last key.
     */
    fun onSearchQueryChange(query: String) {
        _uiModel.update { it.copy(searchQuery = query) }
        searchJob?.cancel()
        searchJob =
            viewModelScope.launch {
                delay(SEARCH_DEBOUNCE_MS)
                // The load runs in its own job, so later keystrokes cannot cancel it through
                // searchJob; the reset inside loadUsers does that instead.
                loadUsers(reset = true)
            }
    }

    fun loadUsers(reset: Boolean) {
        // A reset cancels the load still in flight, so an older query cannot overwrite the newer
        // list.
        if (reset) loadUsersJob?.cancel()
        loadUsersJob = viewModelScope.launch {
            val state = _uiModel.value
            // Example: with currentPage 2 and lastPage 3, a non-reset call asks for page 3. Once
            // currentPage is 3, the next call targets page 4 and returns at once.
            val targetPage = if (reset) 1 else state.currentPage + 1
            // Nothing more to load once the last page has been reached
            if (!reset && targetPage > state.lastPage) return@launch

            // A reset shows the full-list loading state. Paging only raises isLoadingMore, so the
            // current list stays visible.
            _uiModel.update {
                if (reset) {
                    it.copy(usersState = UiState.Loading, usersError = null)
                } else {
                    it.copy(isLoadingMore = true)
                }
            }

            when (val result = repository.listAppUsers(state.searchQuery.trim(), targetPage)) {
                is Either.Success -> {
                    // Paging appends the page to the snapshot's list. The page numbers then come
                    // from the server's pagination, not from targetPage.
                    val mergedUsers = if (reset) result.data.items else state.users + result.data.items
                    val pagination = result.data.pagination
                    _uiModel.update {
                        it.copy(
                            users = mergedUsers.toImmutableList(),
                            usersState = UiState.Success(Unit),
                            currentPage = pagination.currentPage,
                            lastPage = pagination.lastPage,
                            isLoadingMore = false,
                        )
                    }
                }

                is Either.Failure -> {
                    // A failed next page keeps the list and its Success state and only sets the
                    // error text. A failed reset marks the whole list Failed.
                    _uiModel.update {
                        it.copy(
                            isLoadingMore = false,
                            usersError = result.error.extractMessage(),
                            usersState = if (reset) UiState.Failed(result.error) else it.usersState,
                        )
                    }
                }
            }
        }
    }

    /**
     * Impersonation errors reuse usersError, so the message shows in the picker, which stays open.
     */
    fun onUserSelected(appUserId: Int) {
        viewModelScope.launch {
            _uiModel.update {
                it.copy(
                    impersonateState = UiState.Loading,
                )
            }
            when (val result = repository.impersonateUser(appUserId)) {
                is Either.Success -> {
                    _uiModel.update {
                        it.copy(
                            impersonateState = UiState.Success(Unit),
                            activeDialog = ImpersonationDialog.None,
                        )
                    }
                    // Collectors of sessionRefreshRequested hear about the switch only after the
                    // dialog has closed.
                    _sessionRefreshRequested.tryEmit(Unit)
                }

                is Either.Failure -> {
                    _uiModel.update {
                        it.copy(
                            impersonateState = UiState.Failed(result.error),
                            usersError = result.error.extractMessage(),
                        )
                    }
                }
            }
        }
    }

    /**
     * The refresh signal is sent once leaveImpersonation returns, whatever it reports. The admin
     * menu reopens only while the admin is still signed in.
     */
    fun exitImpersonation() {
        viewModelScope.launch {
            repository.leaveImpersonation()
            _sessionRefreshRequested.tryEmit(Unit)
            if (_uiModel.value.isAdminLoggedIn) {
                openAdminMenu()
            }
        }
    }

    /**
     * isAdminLoggedIn is not set here; it changes only through the session flow collected in init.
     */
    fun adminLogout() {
        viewModelScope.launch {
            _uiModel.update { it.copy(adminLogoutState = UiState.Loading) }
            repository.adminLogout()
            _uiModel.update {
                it.copy(
                    activeDialog = ImpersonationDialog.None,
                    adminLogoutState = UiState.Success(Unit),
                )
            }
        }
    }

    /**
     * Cancelling a null job does nothing, so this can be called when nothing is being observed.
     */
    private fun stopPreferenceObservation() {
        preferenceObservationJob?.cancel()
        preferenceObservationJob = null
    }

    companion object {
        /**
         * How long input must stay unchanged before a search request.
         */
        private const val SEARCH_DEBOUNCE_MS = 400L
    }
}

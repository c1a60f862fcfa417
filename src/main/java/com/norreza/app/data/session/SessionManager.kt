/*
 * Owns the app's logged-in state and runs login and logout across tokens, preferences, local data,
 * widgets and impersonation. onLoginSuccess sets the state and starts widget syncing.
 * triggerLogout clears every store, then sets isLoggedIn to false and emits logoutFlow.
 * refreshLoginState only re-reads token validity.
 */
package com.norreza.app.data.session

import com.norreza.app.common.widget.WidgetBackgroundScheduler
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.datasource.local.UserLocalDataSource
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.token.TokenManager
import com.norreza.app.data.widget.WidgetSnapshotUpdater
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionManager(
    private val tokenManager: TokenManager,
    private val preferencesManager: PreferencesManager,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val impersonationSession: ImpersonationSession,
    private val widgetSnapshotUpdater: WidgetSnapshotUpdater,
    private val widgetBackgroundScheduler: WidgetBackgroundScheduler,
    private val screenSnapshotCache: ScreenSnapshotCache,
) {

    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    /**
     * Goes up by one on each onLoginSuccess and is never reset here, so observers can tell a new
     * login apart from an earlier one.
     */
    private val _loginGeneration = MutableStateFlow(0)
    val loginGeneration: StateFlow<Int> = _loginGeneration.asStateFlow()

    /**
     * A buffer of one lets tryEmit succeed without suspending while a collector is busy; with no
     * collector the event is dropped, as there is no replay.
     */
    private val _logoutFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val logoutFlow: SharedFlow<Unit> = _logoutFlow.asSharedFlow()

    suspend fun refreshLoginState() {
        // Does not change loginGeneration or widget scheduling.
        _isLoggedIn.value = tokenManager.hasValidTokens()
    }

    fun onLoginSuccess() {
        _isLoggedIn.value = true
        _loginGeneration.value += 1
        // Periodic sync is scheduled first, then an immediate sync runs.
        widgetBackgroundScheduler.schedulePeriodicSync()
        widgetBackgroundScheduler.syncNow()
    }

    suspend fun triggerLogout() {
        // Clear every session-scoped data store BEFORE emitting logoutFlow.
        impersonationSession.clearAdminSession()
        // Ends any impersonation too, so its flag and saved token do not outlive this session.
        impersonationSession.restorePreImpersonationToken()
        // Must follow restorePreImpersonationToken, which may write the saved user token back into
        // TokenManager; clearing here removes that too.
        tokenManager.clearTokens()
        preferencesManager.clearSession()
        widgetSnapshotUpdater.clear()
        widgetBackgroundScheduler.cancel()
        deviceLocalDataSource.clearDevices()
        userLocalDataSource.clearUser()
        screenSnapshotCache.clearAll()
        // Set before the emit so collectors reacting to logoutFlow already see the logged-out
        // state.
        _isLoggedIn.value = false
        _logoutFlow.tryEmit(Unit)
    }
}

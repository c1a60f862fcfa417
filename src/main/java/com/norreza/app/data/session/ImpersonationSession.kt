/*
 * Tracks admin login and user impersonation, keeping tokens in TokenManager and state in flows for
 * observers. Admin state is restored with restoreSession, set by onAdminLoginSuccess and cleared
 * by clearAdminSession. startImpersonation stores the user's access token in memory and swaps in
 * the impersonation token; restorePreImpersonationToken puts it back, so it must follow a start to
 * undo it.
 */
package com.norreza.app.data.session

import com.norreza.app.data.token.TokenManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ImpersonationSession(private val tokenManager: TokenManager) {

    /**
     * Mirrors the stored admin token and is null after clearAdminSession.
     */
    var adminToken: String? = null
        private set
    /**
     * Held only in memory, so it is lost if this object is recreated during impersonation.
     */
    private var preImpersonationToken: String? = null

    private val _isAdminLoggedIn = MutableStateFlow(false)
    val isAdminLoggedIn: StateFlow<Boolean> = _isAdminLoggedIn.asStateFlow()

    private val _isImpersonating = MutableStateFlow(false)
    val isImpersonating: StateFlow<Boolean> = _isImpersonating.asStateFlow()

    private val _impersonatedUserName = MutableStateFlow("")
    val impersonatedUserName: StateFlow<String> = _impersonatedUserName.asStateFlow()

    suspend fun restoreSession() {
        adminToken = tokenManager.getAdminToken()
        _isAdminLoggedIn.value = !adminToken.isNullOrEmpty()
    }

    suspend fun onAdminLoginSuccess(token: String) {
        adminToken = token
        tokenManager.saveAdminToken(token)
        _isAdminLoggedIn.value = true
    }

    suspend fun startImpersonation(impersonationToken: String, userFullName: String) {
        val current = tokenManager.getAccessToken()
        // A null or empty current token leaves any earlier saved value in place.
        if (!current.isNullOrEmpty()) {
            preImpersonationToken = current
        }
        tokenManager.clearTraccarToken()
        tokenManager.saveAccessToken(impersonationToken)
        _isImpersonating.value = true
        _impersonatedUserName.value = userFullName
    }

    suspend fun restorePreImpersonationToken() {
        val saved = preImpersonationToken
        // With nothing saved, the access token is left unchanged, but the Traccar token is still
        // cleared and both flows reset.
        if (!saved.isNullOrEmpty()) {
            tokenManager.saveAccessToken(saved)
        }
        tokenManager.clearTraccarToken()
        preImpersonationToken = null
        _isImpersonating.value = false
        _impersonatedUserName.value = ""
    }

    suspend fun clearAdminSession() {
        adminToken = null
        tokenManager.clearAdminToken()
        _isAdminLoggedIn.value = false
    }

    /**
     * Has the same effect as restorePreImpersonationToken.
     */
    suspend fun handleImpersonationExpired() {
        restorePreImpersonationToken()
    }
}

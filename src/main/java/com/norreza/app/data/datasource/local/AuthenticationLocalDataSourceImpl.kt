/*
 * Implements the local authentication store on top of TokenManager, wrapping each read in a cold
 * flow that queries the manager when collected and passing writes straight through.
 */
package com.norreza.app.data.datasource.local

import com.norreza.app.data.token.TokenManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthenticationLocalDataSourceImpl(
    private val tokenManager: TokenManager,
) : AuthenticationLocalDataSource {
    override fun getAccessToken(): Flow<String> =
        flow {
            // A missing token comes out as an empty string instead of null.
            emit(tokenManager.getAccessToken() ?: "")
        }

    override suspend fun setAccessToken(token: String) {
        tokenManager.saveAccessToken(token)
    }

    override fun isLoggedIn(): Flow<Boolean> =
        flow {
            emit(tokenManager.hasValidTokens())
        }

    override suspend fun clearAuthData() {
        tokenManager.clearTokens()
    }
}

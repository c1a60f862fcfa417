/*
 * Contract for locally storing the access token, reporting login state, and clearing
 * authentication data.
 */
package com.norreza.app.data.datasource.local

import kotlinx.coroutines.flow.Flow

interface AuthenticationLocalDataSource {
    fun getAccessToken(): Flow<String>
    suspend fun setAccessToken(token: String)
    fun isLoggedIn(): Flow<Boolean>
    suspend fun clearAuthData()
}

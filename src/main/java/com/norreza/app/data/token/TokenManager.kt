/*
 * Declares suspend operations to get, save, clear and check three kinds of token: an access token,
 * a Traccar token and an admin token. Implementations decide how they are stored and what counts
 * as valid.
 */
package com.norreza.app.data.token

interface TokenManager {
    suspend fun getAccessToken(): String?
    suspend fun saveAccessToken(accessToken: String)
    suspend fun clearTokens()

    suspend fun hasValidTokens(): Boolean

    suspend fun getTraccarToken(): String?
    suspend fun saveTraccarToken(token: String)
    suspend fun clearTraccarToken()
    suspend fun hasValidTraccarToken(): Boolean

    suspend fun getAdminToken(): String?
    suspend fun saveAdminToken(token: String)
    suspend fun clearAdminToken()
    suspend fun hasValidAdminToken(): Boolean
}

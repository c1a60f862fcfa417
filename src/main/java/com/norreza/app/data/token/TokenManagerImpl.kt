/*
 * Stores three separate string tokens in a Preferences DataStore, each under its own key. Each
 * getter reads the current stored snapshot once and returns null if that key was never saved or
 * has been removed. Each save or clear runs as a single edit transaction. The has-valid checks
 * only test that the stored value is not null and not empty; they do not check expiry or format.
 */
package com.norreza.app.data.token

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TokenManagerImpl(
    private val dataStore: DataStore<Preferences>
) : TokenManager {

    companion object {
        /**
         * These key names identify the values on disk, so renaming one would leave any value
         * already saved under the old name unread.
         */
        private val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        private val TRACCAR_TOKEN_KEY = stringPreferencesKey("traccar_token")
        private val ADMIN_TOKEN_KEY = stringPreferencesKey("admin_token")
    }

    override suspend fun getAccessToken(): String? {
        // first() takes the current snapshot and stops collecting, so this suspends only until
        // DataStore has loaded its data.
        return dataStore.data
            .map { preferences -> preferences[ACCESS_TOKEN_KEY] }
            .first()
    }

    override suspend fun saveAccessToken(accessToken: String) {
        dataStore.edit { preferences ->
            preferences[ACCESS_TOKEN_KEY] = accessToken
        }
    }

    override suspend fun getTraccarToken(): String? {
        return dataStore.data
            .map { preferences -> preferences[TRACCAR_TOKEN_KEY] }
            .first()
    }

    override suspend fun saveTraccarToken(token: String) {
        dataStore.edit { preferences ->
            preferences[TRACCAR_TOKEN_KEY] = token
        }
    }

    override suspend fun clearTraccarToken() {
        dataStore.edit { preferences ->
            preferences.remove(TRACCAR_TOKEN_KEY)
        }
    }

    override suspend fun hasValidTraccarToken(): Boolean {
        // An empty string saved through saveTraccarToken counts as invalid here, the same as
        // having no token.
        return !getTraccarToken().isNullOrEmpty()
    }

    override suspend fun clearTokens() {
        // All three keys are removed in one edit, so a reader never sees a partly cleared set.
        dataStore.edit { preferences ->
            preferences.remove(ACCESS_TOKEN_KEY)
            preferences.remove(TRACCAR_TOKEN_KEY)
            preferences.remove(ADMIN_TOKEN_KEY)
        }
    }

    override suspend fun hasValidTokens(): Boolean {
        // This checks only the access token; the Traccar and admin tokens do not affect the
        // result.
        return !getAccessToken().isNullOrEmpty()
    }

    override suspend fun getAdminToken(): String? =
        dataStore.data
            .map { prefs -> prefs[ADMIN_TOKEN_KEY] }
            .first()

    override suspend fun saveAdminToken(token: String) {
        dataStore.edit { prefs ->
            prefs[ADMIN_TOKEN_KEY] = token
        }
    }

    override suspend fun clearAdminToken() {
        dataStore.edit { prefs -> prefs.remove(ADMIN_TOKEN_KEY) }
    }

    override suspend fun hasValidAdminToken(): Boolean =
        !getAdminToken().isNullOrEmpty()

}

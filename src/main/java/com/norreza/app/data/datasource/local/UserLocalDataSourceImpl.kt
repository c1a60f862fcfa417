/*
 * Keeps one cached user as a JSON string under a single DataStore preferences key. saveUser and
 * clearUser write that key inside edit transactions, and userFlow observes the same key, so each
 * save or clear reaches collectors as a new decoded user or as null.
 */
package com.norreza.app.data.datasource.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.norreza.app.data.model.UserEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserLocalDataSourceImpl(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) : UserLocalDataSource {

    /**
     * Overwrites any user cached before.
     */
    override suspend fun saveUser(user: UserEntity) {
        dataStore.edit { preferences ->
            preferences[USER_KEY] = json.encodeToString(user)
        }
    }

    override fun userFlow(): Flow<UserEntity?> {
        return dataStore.data
            .map { preferences ->
                preferences[USER_KEY]?.let { cachedUser ->
                    // An unreadable cached user is treated as no cached user.
                    try {
                        json.decodeFromString<UserEntity>(cachedUser)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            .distinctUntilChanged()
    }

    override suspend fun clearUser() {
        dataStore.edit { preferences ->
            preferences.remove(USER_KEY)
        }
    }

    companion object {
        private val USER_KEY = stringPreferencesKey("cached_user")
    }
}

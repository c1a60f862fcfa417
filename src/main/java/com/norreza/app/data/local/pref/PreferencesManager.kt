/*
 * Keeps app settings in one Preferences DataStore, with typed keys declared in the companion and
 * also a raw-name string access path. Reads map the store's data stream into Flows. Some reads
 * drop repeats with distinctUntilChanged, and the rest emit again on any store change. Writes each
 * run inside an edit transaction. Unread-notification state is derived from two timestamps that
 * are written separately. clearSession removes a chosen subset of keys, while clear wipes
 * everything.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PreferencesManager(
    private val dataStorePreference: DataStore<Preferences>,
) {
    companion object {
        /**
         * Kept as a plain name rather than a typed key so callers can pass it to putString and
         * getString; clearSession rebuilds the string key from this name to delete that entry.
         */
        const val DEVICE_COMMAND_SNAPSHOTS_KEY = "device_command_snapshots"

        internal val KEY_DARK_MODE = booleanPreferencesKey("KEY_DARK_MODE")
        internal val KEY_BIOMETRIC_ENABLED = booleanPreferencesKey("KEY_BIOMETRIC_ENABLED")
        internal val KEY_BIOMETRIC_OFFER_SHOWN = booleanPreferencesKey("KEY_BIOMETRIC_OFFER_SHOWN")
        internal val KEY_HOME_REMOTE_SHOWCASE_COMPLETED = booleanPreferencesKey("KEY_HOME_REMOTE_SHOWCASE_COMPLETED")
        internal val KEY_SELECTED_DEVICE_ID = intPreferencesKey("KEY_SELECTED_DEVICE_ID")
        internal val KEY_LAST_NOTIFICATIONS_OPENED_AT = longPreferencesKey("KEY_LAST_NOTIFICATIONS_OPENED_AT")
        internal val KEY_LATEST_NOTIFICATION_TIME = longPreferencesKey("KEY_LATEST_NOTIFICATION_TIME")
        internal val KEY_DEVICE_ID = stringPreferencesKey("KEY_DEVICE_ID")
        internal val KEY_DISMISSED_SCREEN_MESSAGE_IDS = stringSetPreferencesKey("KEY_DISMISSED_SCREEN_MESSAGE_IDS")
        internal val KEY_SELECTED_MAP_ENGINE = stringPreferencesKey("KEY_SELECTED_MAP_ENGINE")
        internal val KEY_MAP_PROVIDER_CONFIG = stringPreferencesKey("KEY_MAP_PROVIDER_CONFIG")
    }

    /**
     * Builds the typed key from the name on each call, so any string name can be stored without
     * declaring a key in the companion.
     */
    suspend fun putString(key: String, value: String) {
        dataStorePreference.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }

    /**
     * Emits null while the name has no value, and emits again on every store change because there
     * is no distinctUntilChanged.
     */
    fun getString(key: String): Flow<String?> = dataStorePreference.data.map { pref ->
        pref[stringPreferencesKey(key)]
    }

    /**
     * systemDefault only applies while no choice has been stored; once setDarkMode writes a value,
     * that value wins even if the system setting changes.
     */
    fun getDarkMode(systemDefault: Boolean): Flow<Boolean> = dataStorePreference.data.map { pref ->
        pref[KEY_DARK_MODE] ?: systemDefault
    }.distinctUntilChanged()

    suspend fun setDarkMode(isDark: Boolean) {
        dataStorePreference.edit { pref ->
            pref[KEY_DARK_MODE] = isDark
        }
    }

    fun getBiometricEnabled(): Flow<Boolean> = dataStorePreference.data.map { pref ->
        pref[KEY_BIOMETRIC_ENABLED] ?: false
    }.distinctUntilChanged()

    suspend fun setBiometricEnabled(enabled: Boolean) {
        dataStorePreference.edit { pref ->
            pref[KEY_BIOMETRIC_ENABLED] = enabled
        }
    }

    fun getBiometricOfferShown(): Flow<Boolean> = dataStorePreference.data.map { pref ->
        pref[KEY_BIOMETRIC_OFFER_SHOWN] ?: false
    }.distinctUntilChanged()

    suspend fun setBiometricOfferShown(shown: Boolean) {
        dataStorePreference.edit { pref ->
            pref[KEY_BIOMETRIC_OFFER_SHOWN] = shown
        }
    }

    fun getHomeRemoteShowcaseCompleted(): Flow<Boolean> = dataStorePreference.data.map { pref ->
        pref[KEY_HOME_REMOTE_SHOWCASE_COMPLETED] ?: false
    }.distinctUntilChanged()

    suspend fun setHomeRemoteShowcaseCompleted(completed: Boolean) {
        dataStorePreference.edit { pref ->
            pref[KEY_HOME_REMOTE_SHOWCASE_COMPLETED] = completed
        }
    }

    /**
     * One-shot snapshot taken through first(), for callers that need the current value rather than
     * updates; use selectedDeviceIdFlow to observe changes.
     */
    suspend fun getSelectedDeviceId(): Int? = dataStorePreference.data.map { pref ->
        pref[KEY_SELECTED_DEVICE_ID]
    }.first()

    fun selectedDeviceIdFlow(): Flow<Int?> = dataStorePreference.data.map { pref ->
        pref[KEY_SELECTED_DEVICE_ID]
    }

    suspend fun setSelectedDeviceId(id: Int) {
        dataStorePreference.edit { pref ->
            pref[KEY_SELECTED_DEVICE_ID] = id
        }
    }

    /**
     * Removing the key rather than writing a sentinel makes both readers return null afterwards.
     */
    suspend fun clearSelectedDeviceId() {
        dataStorePreference.edit { pref ->
            pref.remove(KEY_SELECTED_DEVICE_ID)
        }
    }

    fun hasUnreadNotificationsFlow(): Flow<Boolean> = dataStorePreference.data.map { pref ->
        val latest = pref[KEY_LATEST_NOTIFICATION_TIME]
        // If latest is null, there are no notifications, so no unread.
        // If latest is present, we check if it's newer than when we last opened the notifications.
        if (latest == null) false
        else {
            // A missing open time counts as zero. For example, latest 1000 with no open time gives
            // true, while latest 1000 with an open time of 1000 gives false, because equal times
            // are not unread.
            val lastOpened = pref[KEY_LAST_NOTIFICATIONS_OPENED_AT] ?: 0L
            latest > lastOpened
        }
    }

    suspend fun getLastNotificationsOpenedAt(): Long? = dataStorePreference.data.map { pref ->
        pref[KEY_LAST_NOTIFICATIONS_OPENED_AT]
    }.first()

    suspend fun setLastNotificationsOpenedAt(epochMillis: Long) {
        dataStorePreference.edit { pref ->
            pref[KEY_LAST_NOTIFICATIONS_OPENED_AT] = epochMillis
        }
    }

    suspend fun setLatestNotificationTime(epochMillis: Long) {
        dataStorePreference.edit { pref ->
            pref[KEY_LATEST_NOTIFICATION_TIME] = epochMillis
        }
    }

    fun dismissedScreenMessageIdsFlow(): Flow<Set<String>> = dataStorePreference.data.map { pref ->
        pref[KEY_DISMISSED_SCREEN_MESSAGE_IDS] ?: emptySet()
    }

    /**
     * Ids live in a string set, so they are compared as decimal text; id 42 matches the stored
     * entry "42".
     */
    suspend fun isScreenMessageDismissed(id: Long): Boolean {
        return dismissedScreenMessageIdsFlow().first().contains(id.toString())
    }

    suspend fun markScreenMessageDismissed(id: Long) {
        val idStr = id.toString()
        // The read-modify-write happens inside one edit, so concurrent dismissals each see the
        // previous result and none of them loses an id; adding an id that is already present
        // leaves the set unchanged.
        dataStorePreference.edit { pref ->
            val current = pref[KEY_DISMISSED_SCREEN_MESSAGE_IDS].orEmpty().toMutableSet()
            current.add(idStr)
            pref[KEY_DISMISSED_SCREEN_MESSAGE_IDS] = current
        }
    }

    /** Stable anonymous device id, generated once and then stored. */
    @OptIn(ExperimentalUuidApi::class)
    suspend fun getOrCreateDeviceId(): String {
        val existing = dataStorePreference.data.map { pref ->
            pref[KEY_DEVICE_ID]
        }.first()
        // Fast path that skips the write; a blank stored value is treated the same as a missing
        // one.
        if (!existing.isNullOrBlank()) return existing
        val newId = Uuid.random().toString()
        // Checks again inside the transaction. If another caller stored an id between the read
        // above and this edit, that id is kept and newId is discarded. edit returns the
        // preferences as they are after the transaction.
        val stored = dataStorePreference.edit { pref ->
            if (pref[KEY_DEVICE_ID].isNullOrBlank()) {
                pref[KEY_DEVICE_ID] = newId
            }
        }
        // Normally returns the committed value, which is either this call's id or the concurrent
        // one.
        return stored[KEY_DEVICE_ID] ?: newId
    }

    fun selectedMapEngineFlow(): Flow<String?> = dataStorePreference.data.map { pref ->
        pref[KEY_SELECTED_MAP_ENGINE]
    }.distinctUntilChanged()

    suspend fun setSelectedMapEngine(engineKey: String) {
        dataStorePreference.edit { pref ->
            pref[KEY_SELECTED_MAP_ENGINE] = engineKey
        }
    }

    /**
     * The config is stored and returned as raw JSON text, with no parsing or validation here.
     */
    fun mapProviderConfigJsonFlow(): Flow<String?> = dataStorePreference.data.map { pref ->
        pref[KEY_MAP_PROVIDER_CONFIG]
    }.distinctUntilChanged()

    suspend fun setMapProviderConfigJson(json: String) {
        dataStorePreference.edit { pref ->
            pref[KEY_MAP_PROVIDER_CONFIG] = json
        }
    }

    /**
     * Removes every key, including the device id, so the next getOrCreateDeviceId call generates a
     * new id.
     */
    suspend fun clear() {
        dataStorePreference.edit { pref -> pref.clear() }
    }
    
    /**
     * Leaves dark mode, the device id, the showcase flag, dismissed messages and the map settings
     * in place, and resets only the listed selection, notification, biometric and snapshot
     * entries.
     */
    suspend fun clearSession() {
        dataStorePreference.edit { pref ->
            pref.remove(KEY_SELECTED_DEVICE_ID)
            pref.remove(KEY_LAST_NOTIFICATIONS_OPENED_AT)
            pref.remove(KEY_LATEST_NOTIFICATION_TIME)
            pref.remove(KEY_BIOMETRIC_ENABLED)
            pref.remove(KEY_BIOMETRIC_OFFER_SHOWN)
            pref.remove(stringPreferencesKey(DEVICE_COMMAND_SNAPSHOTS_KEY))
        }
    }
}

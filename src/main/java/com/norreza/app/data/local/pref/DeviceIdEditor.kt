package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A suspending transformation that assigns [newId] to [PreferencesManager.KEY_DEVICE_ID] in a
 * [MutablePreferences].
 */
internal class DeviceIdEditor(
        private val newId: String
) : suspend (MutablePreferences) -> Unit {

    /**
     * Stores [newId] under [PreferencesManager.KEY_DEVICE_ID] in [preferences].
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        // Overwrites any id already stored, so DeviceIdFlow collectors receive newId instead of
        // the earlier value or null.
        preferences[PreferencesManager.KEY_DEVICE_ID] = newId
    }
}

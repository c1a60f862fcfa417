/*
 * Stores id under KEY_SELECTED_DEVICE_ID exactly as passed, including zero or negative values,
 * since no range is checked.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetSelectedDeviceIdEdit(
    private val id: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_SELECTED_DEVICE_ID] = id
    }
}

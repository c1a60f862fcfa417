/*
 * Writes isDark under KEY_DARK_MODE each time it is invoked; false is stored as a real value, not
 * removed.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetDarkModeEdit(
    private val isDark: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_DARK_MODE] = isDark
    }
}

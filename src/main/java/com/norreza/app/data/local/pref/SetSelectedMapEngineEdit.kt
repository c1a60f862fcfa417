/*
 * Stores engineKey under KEY_SELECTED_MAP_ENGINE verbatim; an empty or unknown key is written
 * unchanged, since nothing is checked here.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetSelectedMapEngineEdit(
    private val engineKey: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_SELECTED_MAP_ENGINE] = engineKey
    }
}

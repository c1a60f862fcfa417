/*
 * Saves the json string under KEY_MAP_PROVIDER_CONFIG as raw text, without parsing or validating
 * it here.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetMapProviderConfigJsonEdit(
    private val json: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_MAP_PROVIDER_CONFIG] = json
    }
}

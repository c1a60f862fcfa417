/*
 * Stores the given flag under KEY_BIOMETRIC_ENABLED; because it is a suspend function type, an
 * instance can be passed straight to DataStore's edit.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetBiometricEnabledEdit(
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_BIOMETRIC_ENABLED] = enabled
    }
}

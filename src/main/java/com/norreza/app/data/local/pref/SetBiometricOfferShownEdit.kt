/*
 * Stores the shown flag under KEY_BIOMETRIC_OFFER_SHOWN when invoked, replacing any earlier value,
 * so the instance itself is the edit lambda.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.MutablePreferences

internal class SetBiometricOfferShownEdit(
    private val shown: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesManager.KEY_BIOMETRIC_OFFER_SHOWN] = shown
    }
}

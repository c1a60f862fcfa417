/*
 * Emits the KEY_BIOMETRIC_OFFER_SHOWN value for each Preferences snapshot. It substitutes false
 * when the key is absent, so an empty store yields false.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BiometricOfferShownMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PreferencesManager.KEY_BIOMETRIC_OFFER_SHOWN] ?: false)
    }
}

/*
 * Emits the KEY_BIOMETRIC_ENABLED value for each Preferences snapshot it receives. When the key
 * has never been written, it substitutes false.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BiometricEnabledMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PreferencesManager.KEY_BIOMETRIC_ENABLED] ?: false)
    }
}

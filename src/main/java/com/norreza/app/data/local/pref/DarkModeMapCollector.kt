/*
 * Emits the KEY_DARK_MODE value for each snapshot. When the key is absent, it emits systemDefault
 * instead, so an unset store follows that constructor value.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DarkModeMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val systemDefault: Boolean,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PreferencesManager.KEY_DARK_MODE] ?: systemDefault)
    }
}

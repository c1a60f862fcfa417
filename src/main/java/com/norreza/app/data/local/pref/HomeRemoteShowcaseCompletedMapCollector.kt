/*
 * Emits the KEY_HOME_REMOTE_SHOWCASE_COMPLETED value for each Preferences snapshot, falling back
 * to false when the key is absent. It keeps no state between emissions.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class HomeRemoteShowcaseCompletedMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PreferencesManager.KEY_HOME_REMOTE_SHOWCASE_COMPLETED] ?: false)
    }
}

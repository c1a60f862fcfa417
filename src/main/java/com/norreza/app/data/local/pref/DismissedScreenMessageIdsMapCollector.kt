/*
 * Emits the stored KEY_DISMISSED_SCREEN_MESSAGE_IDS set for each snapshot. If the key is missing,
 * it emits an empty set, so downstream never receives null.
 */
package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DismissedScreenMessageIdsMapCollector(
    private val collector: FlowCollector<Set<String>>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[PreferencesManager.KEY_DISMISSED_SCREEN_MESSAGE_IDS] ?: emptySet())
    }
}

package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold [Flow] that observes [PreferencesManager.KEY_LAST_NOTIFICATIONS_OPENED_AT] and emits
 * the stored timestamp, or 0 when none is stored.
 */
class LastNotificationsOpenedAtFlow(
        private val upstream: Flow<Preferences>
) : Flow<Long> {

    /**
     * Collects [upstream], handing every snapshot to a [LastNotificationsOpenedAtCollector]
     * that forwards the mapped value to [collector].
     */
    override suspend fun collect(collector: FlowCollector<Long>) =
            upstream.collect(LastNotificationsOpenedAtCollector(collector))
}

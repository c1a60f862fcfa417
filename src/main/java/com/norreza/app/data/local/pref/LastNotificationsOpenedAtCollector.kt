package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps the last notifications opened timestamp from datastore preferences to a
 * [Long] and forwards it to the downstream flow.
 *
 * See [PreferencesManager.KEY_LAST_NOTIFICATIONS_OPENED_AT].
 */
class LastNotificationsOpenedAtCollector(
        private val collector: FlowCollector<Long>
) : FlowCollector<Preferences> {

    /**
     * Forwards the stored timestamp to [collector], or 0 when none is stored.
     */
    override suspend fun emit(value: Preferences) = collector.emit(
            value[PreferencesManager.KEY_LAST_NOTIFICATIONS_OPENED_AT] ?: 0L)
}

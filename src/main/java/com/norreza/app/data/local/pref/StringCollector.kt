package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps a preference string [key] from datastore to a [String] and
 * forwards it to the [collector].
 */
class StringCollector(
        private val collector: FlowCollector<String?>,
        private val key: String
) : FlowCollector<Preferences> {

    /**
     * Forwards the string stored under [key] to [collector], or null when none is stored.
     */
    override suspend fun emit(value: Preferences) =
            collector.emit(value[stringPreferencesKey(key)])
}

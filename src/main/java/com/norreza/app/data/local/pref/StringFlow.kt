package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold [Flow] that observes the string preference [key] of [upstream] and forwards the
 * emitted value downstream.
 */
class StringFlow(
        private val upstream: Flow<Preferences>,
        private val key: String
) : Flow<String?> {

    /**
     * Collects [upstream], handing every snapshot to a [StringCollector] that forwards the
     * mapped value to [collector].
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
            upstream.collect(StringCollector(collector, key))
}

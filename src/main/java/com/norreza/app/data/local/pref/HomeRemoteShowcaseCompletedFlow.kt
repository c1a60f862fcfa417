package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold [Flow] that maps each [Preferences] snapshot of [upstream] to a [Boolean] through
 * [HomeRemoteShowcaseCompletedMapCollector].
 */
class HomeRemoteShowcaseCompletedFlow(
        private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    /**
     * Collects [upstream], handing every snapshot to a [HomeRemoteShowcaseCompletedMapCollector]
     * that forwards the mapped value to [collector].
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect(HomeRemoteShowcaseCompletedMapCollector(collector))
}

package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold [Flow] that observes a [PreferencesManager.KEY_SELECTED_DEVICE_ID] and forwards the
 * emitted value downstream.
 */
class SelectedDeviceIdFlow(
        private val upstream: Flow<Preferences>
) : Flow<Int?> {

    /**
     * Collects [upstream], handing every snapshot to a [SelectedDeviceIdCollector] that
     * forwards the mapped value to [collector].
     */
    override suspend fun collect(collector: FlowCollector<Int?>) =
            upstream.collect(SelectedDeviceIdCollector(collector))
}

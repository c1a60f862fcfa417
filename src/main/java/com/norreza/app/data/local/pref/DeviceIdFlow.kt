package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold [Flow] that observes a [PreferencesManager.KEY_DEVICE_ID] and forwards the emitted
 * value downstream.
 */
class DeviceIdFlow(
        private val upstream: Flow<Preferences>
) : Flow<String?> {

    /**
     * Collects [upstream], handing every snapshot to a [DeviceIdCollector] that forwards the
     * mapped value to [collector].
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
            upstream.collect(DeviceIdCollector(collector))
}

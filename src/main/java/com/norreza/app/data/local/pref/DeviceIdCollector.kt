package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps a [PreferencesManager.KEY_DEVICE_ID] to a [String] and forwards
 * it to the [collector].
 */
class DeviceIdCollector(
        private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {

    /**
     * Forwards the stored device id to [collector], or null when none is stored.
     */
    override suspend fun emit(value: Preferences) =
            collector.emit(value[PreferencesManager.KEY_DEVICE_ID])
}

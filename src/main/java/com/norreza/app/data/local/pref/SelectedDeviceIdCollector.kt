package com.norreza.app.data.local.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps a [PreferencesManager.KEY_SELECTED_DEVICE_ID] to an [Int]
 * and forwards it to the [collector].
 */
class SelectedDeviceIdCollector(
        private val collector: FlowCollector<Int?>
) : FlowCollector<Preferences> {

    /**
     * Forwards the stored selected device id to [collector], or null when none is stored.
     */
    override suspend fun emit(value: Preferences) =
            collector.emit(value[PreferencesManager.KEY_SELECTED_DEVICE_ID])
}

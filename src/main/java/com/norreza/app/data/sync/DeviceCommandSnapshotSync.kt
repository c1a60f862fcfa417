/*
 * Walks a list of local device ids paired with optional API command state, in list order, and
 * hands each non-null state to the snapshot store through the shared preferences manager; null
 * entries are skipped without any save call.
 */
package com.norreza.app.data.sync

import com.norreza.app.data.local.DeviceCommandSnapshotStore
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.DeviceCommandStateResponse

/**
 * Saves each device's command state into [DeviceCommandSnapshotStore], skipping devices without one.
 */
class DeviceCommandSnapshotSync(
    private val preferencesManager: PreferencesManager,
) {
    /**
     * The Int in each pair is the local device id used as the store key, not a server-side id.
     */
    suspend fun persistFromDeviceList(devices: List<Pair<Int, DeviceCommandStateResponse?>>) {
        devices.forEach { (localId, state) ->
            state?.let {
                DeviceCommandSnapshotStore.saveFromApiState(preferencesManager, localId, it)
            }
        }
    }
}

/*
 * Keeps one command snapshot per device inside a single JSON string stored under one preferences
 * key. Reads decode the whole map and return the entry keyed by the device ID as text. Saves hold
 * the mutex shared with DeviceCommandSnapshotStore while they re-read the map, add or replace one
 * entry, and write the whole map back.
 */
package com.norreza.app.commands.data.local

import com.norreza.app.commands.data.model.DeviceCommandSnapshot
import com.norreza.app.data.local.DeviceCommandSnapshotStore
import com.norreza.app.data.local.pref.PreferencesManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

object DeviceCommandPersistence {
    const val STORE_KEY = "device_command_snapshots"
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    suspend fun loadForDevice(preferencesManager: PreferencesManager, deviceId: Int): DeviceCommandSnapshot? {
        val store = loadStore(preferencesManager)
        return store.snapshots[deviceId.toString()]
    }

    suspend fun saveForDevice(preferencesManager: PreferencesManager, deviceId: Int, snapshot: DeviceCommandSnapshot) {
        DeviceCommandSnapshotStore.storeMutex.withLock {
            val store = loadStore(preferencesManager)
            // Map plus pair replaces any existing entry for that key, so saving device 7 twice
            // leaves one "7" entry holding the second snapshot.
            val updated = store.copy(snapshots = store.snapshots + (deviceId.toString() to snapshot))
            val encoded = json.encodeToString(DeviceCommandStore.serializer(), updated)
            preferencesManager.putString(STORE_KEY, encoded)
        }
    }

    // Falls back to an empty store when nothing is saved or the stored JSON can't be decoded.
    private suspend fun loadStore(preferencesManager: PreferencesManager): DeviceCommandStore {
        // Takes only the current value from the preferences flow instead of collecting later
        // changes.
        val raw = preferencesManager.getString(STORE_KEY).first()
        if (raw.isNullOrBlank()) return DeviceCommandStore()
        return runCatching { json.decodeFromString(DeviceCommandStore.serializer(), raw) }
            .getOrDefault(DeviceCommandStore())
    }
}

/*
 * Keeps per-device command snapshots as one JSON document under a single preference key, with the
 * device id as a string map key. A save converts an API state response to a snapshot, then reads
 * the whole store, replaces that device's entry and writes it back while holding the shared mutex.
 * A load reads the same key without the lock and returns null for unknown devices.
 */
package com.norreza.app.data.local

import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.DeviceCommandStateResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object DeviceCommandSnapshotStore {
    /** Also held by DeviceCommandPersistence, which writes the same preference key. */
    internal val storeMutex = Mutex()

    /**
     * Unknown fields in stored JSON are skipped instead of failing the decode, and default values
     * are written out.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    suspend fun saveFromApiState(
        preferencesManager: PreferencesManager,
        deviceId: Int,
        state: DeviceCommandStateResponse
    ) {
        saveSnapshotInternal(preferencesManager, deviceId, state.toPersistedSnapshot())
    }

    private suspend fun saveSnapshotInternal(
        preferencesManager: PreferencesManager,
        deviceId: Int,
        snapshot: PersistedDeviceCommandSnapshot
    ) {
        // The lock keeps concurrent saves, including writes from DeviceCommandPersistence, from
        // reading the same old store and overwriting each other's entries.
        storeMutex.withLock {
            val store = loadStore(preferencesManager)
            val updatedStore = store.copy(
                snapshots = store.snapshots + (deviceId.toString() to snapshot)
            )
            preferencesManager.putString(
                "device_command_snapshots",
                json.encodeToString(updatedStore)
            )
        }
    }

    internal suspend fun loadSnapshot(
        preferencesManager: PreferencesManager,
        deviceId: Int
    ): PersistedDeviceCommandSnapshot? {
        // Reads without the lock, so it can see the store as it was just before a save in progress
        // writes.
        return loadStore(preferencesManager).snapshots[deviceId.toString()]
    }

    private suspend fun loadStore(preferencesManager: PreferencesManager): DeviceCommandStore {
        val raw = preferencesManager.getString("device_command_snapshots").first()
            ?: return DeviceCommandStore()
        if (raw.isBlank()) {
            return DeviceCommandStore()
        }
        // Undecodable JSON falls back to an empty store, so the next save writes only its own
        // entry and drops the earlier ones.
        return runCatching {
            json.decodeFromString<DeviceCommandStore>(raw)
        }.getOrElse {
            DeviceCommandStore()
        }
    }

    private fun DeviceCommandStateResponse.toPersistedSnapshot(): PersistedDeviceCommandSnapshot {
        return PersistedDeviceCommandSnapshot(
            activeCommands = activeCommands,
            sensorLevel = sensorLevel,
            speedLimit = speedLimit,
            movementDistance = movementDistance,
            smartAngle = smartAngle,
            geofenceRadiusKm = geofenceRadiusKm,
            authorizeAdminOptionalPhones = normalizeAuthorizeAdminPhones(authorizeAdminPhones)
        )
    }

    // Always yields exactly two entries, padding missing ones with empty strings.
    private fun normalizeAuthorizeAdminPhones(phones: List<String>): List<String> {
        // For example, one phone "a" gives ["a", ""], and three phones keep only the first two.
        return List(2) { index -> phones.getOrNull(index).orEmpty() }
    }
}

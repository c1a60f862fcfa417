/*
 * Stores devices through a DAO and first moves any device list still held as JSON in a DataStore
 * preference into that DAO. Every suspend operation calls ensureMigratedFromDataStore before
 * touching the DAO, and that step runs at most once per instance, under a mutex. devicesFlow skips
 * it and emits a list only when it differs from the previous one.
 */
package com.norreza.app.data.datasource.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.norreza.app.data.local.db.DeviceDao
import com.norreza.app.data.model.DeviceEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class DeviceLocalDataSourceImpl(
    private val deviceDao: DeviceDao,
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : DeviceLocalDataSource {

    companion object {
        private val LEGACY_DEVICES_KEY = stringPreferencesKey("cached_devices")
    }

    private val migrationMutex = Mutex()
    /**
     * Checked outside the lock as a fast path; set only after the legacy key is removed, so an
     * exception earlier leaves it false and the next call retries.
     */
    private var migratedFromDataStore = false

    override suspend fun saveDevices(devices: List<DeviceEntity>) {
        ensureMigratedFromDataStore()
        if (devices.isEmpty()) {
            deviceDao.deleteAll()
            return
        }
        // Deleting the ids not in the list, then upserting, makes the DAO match the input: with
        // stored ids 1, 2, 3 and input 2, 4, rows 1 and 3 go, 2 is updated and 4 is added.
        val ids = devices.map { it.id }
        deviceDao.deleteNotIn(ids)
        deviceDao.upsertAll(devices)
    }

    /**
     * Does not trigger the migration, so it shows legacy devices only after some other method has
     * run it.
     */
    override fun devicesFlow(): Flow<List<DeviceEntity>> = deviceDao.observeAll().distinctUntilChanged()

    override suspend fun getDevice(deviceId: Int): DeviceEntity? {
        ensureMigratedFromDataStore()
        return deviceDao.getById(deviceId)
    }

    override suspend fun markInitCompleted(deviceId: Int, completedAt: String) {
        ensureMigratedFromDataStore()
        deviceDao.updateInitCompleted(deviceId, completedAt)
    }

    override suspend fun updatePhone(deviceId: Int, phone: String) {
        ensureMigratedFromDataStore()
        deviceDao.updatePhone(deviceId, phone)
    }

    override suspend fun removeDevice(deviceId: Int) {
        ensureMigratedFromDataStore()
        deviceDao.deleteById(deviceId)
    }

    override suspend fun clearDevices() {
        ensureMigratedFromDataStore()
        deviceDao.deleteAll()
    }

    private suspend fun ensureMigratedFromDataStore() {
        if (migratedFromDataStore) return
        migrationMutex.withLock {
            // Checked again because another coroutine may have finished the migration while this
            // one waited for the lock.
            if (migratedFromDataStore) return

            // Migrate only once from the older DataStore (JSON) cache into the DAO,
            // and only when the DAO holds no devices yet.
            if (deviceDao.count() == 0) {
                val legacyJson = dataStore.data.first()[LEGACY_DEVICES_KEY]
                if (!legacyJson.isNullOrBlank()) {
                    // JSON that fails to decode becomes an empty list, so nothing is inserted, yet
                    // the key is still removed below.
                    val legacyDevices = runCatching {
                        json.decodeFromString(ListSerializer(DeviceEntity.serializer()), legacyJson)
                    }.getOrDefault(emptyList())
                    if (legacyDevices.isNotEmpty()) {
                        deviceDao.upsertAll(legacyDevices)
                    }
                }
            }

            // Drop the legacy cache entry.
            dataStore.edit { prefs -> prefs.remove(LEGACY_DEVICES_KEY) }
            migratedFromDataStore = true
        }
    }
}

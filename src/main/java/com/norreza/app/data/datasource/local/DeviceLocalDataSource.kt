/*
 * Contract for the local device cache: the full list as a flow, lookup by id, phone and
 * initialization-completion updates, and removing one device or clearing all of them.
 */
package com.norreza.app.data.datasource.local

import com.norreza.app.data.model.DeviceEntity
import kotlinx.coroutines.flow.Flow

interface DeviceLocalDataSource {
    fun devicesFlow(): Flow<List<DeviceEntity>>
    suspend fun getDevice(deviceId: Int): DeviceEntity?
    suspend fun saveDevices(devices: List<DeviceEntity>)
    suspend fun updatePhone(deviceId: Int, phone: String)
    suspend fun markInitCompleted(deviceId: Int, completedAt: String)
    suspend fun removeDevice(deviceId: Int)
    suspend fun clearDevices()
}

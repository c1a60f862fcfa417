/*
 * Wraps remote device calls and, only when a call succeeds, mirrors the result into the local
 * device cache and preferences, so the cache is written only after server confirmation. getDevices
 * hands the fetched list to the cache and its command states to the snapshot sync. createDevice
 * upserts one device into the cached list. deleteDevice removes it and reassigns the selected
 * device if needed. Failed results are returned unchanged with no local writes.
 */
package com.norreza.app.managedevices.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.datasource.GpsDevicesRemoteDataSource
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.datasource.local.UserLocalDataSource
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.data.sync.DeviceCommandSnapshotSync
import com.norreza.app.managedevices.data.datasource.ManageDevicesRemoteDataSource
import com.norreza.app.managedevices.data.model.CreateDeviceRequest
import com.norreza.app.managedevices.data.model.DeviceResponse
import com.norreza.app.managedevices.data.model.FreeTrialStatusResponse
import kotlinx.coroutines.flow.first

class ManageDevicesRepositoryImpl(
    private val dataSource: ManageDevicesRemoteDataSource,
    private val gpsDevicesRemoteDataSource: GpsDevicesRemoteDataSource,
    private val preferencesManager: PreferencesManager,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val deviceCommandSnapshotSync: DeviceCommandSnapshotSync
) : ManageDevicesRepository {

    override suspend fun getDevices(): Either<List<DeviceResponse>> {
        val result = dataSource.getDevices()
        if (result is Either.Success) {
            deviceLocalDataSource.saveDevices(result.data.map { it.toEntity() })
            // Each device is reduced to an id-to-commandState pair for the snapshot sync, since
            // toEntity does not pass commandState.
            deviceCommandSnapshotSync.persistFromDeviceList(
                result.data.map { it.id to it.commandState }
            )
        }
        return result
    }

    override suspend fun getGpsDevices(): Either<List<GpsDeviceResponse>> {
        return gpsDevicesRemoteDataSource.getGpsDevices()
    }

    override suspend fun createDevice(request: CreateDeviceRequest): Either<DeviceResponse> {
        val result = dataSource.createDevice(request)
        if (result is Either.Success) {
            // Save the newly created device to the local cache
            val currentDevices = deviceLocalDataSource.devicesFlow().first()
            // Upsert by id: an already cached id is replaced in place, keeping list order;
            // otherwise the device is appended. Example: cached [1, 2] with new id 2 gives [1, new
            // 2]; with new id 3 gives [1, 2, 3].
            val newDevicesList = if (currentDevices.any { it.id == result.data.id }) {
                currentDevices.map { if (it.id == result.data.id) result.data.toEntity() else it }
            } else {
                currentDevices + result.data.toEntity()
            }
            deviceLocalDataSource.saveDevices(newDevicesList)
        }
        return result
    }

    override suspend fun deleteDevice(id: Int): Either<Unit> {
        val result = dataSource.deleteDevice(id)
        if (result is Either.Success) {
            deviceLocalDataSource.removeDevice(id)
            // If deleted device was the selected one, update selected device
            val selectedId = preferencesManager.getSelectedDeviceId()
            if (selectedId == id) {
                // Read after removeDevice, so the deleted id should not be chosen again. Example:
                // selected 5 is deleted and [3, 7] remain, so 3 becomes selected; if none remain,
                // the selection is cleared.
                val remainingDevices = deviceLocalDataSource.devicesFlow().first()
                if (remainingDevices.isEmpty()) {
                    preferencesManager.clearSelectedDeviceId()
                } else {
                    preferencesManager.setSelectedDeviceId(remainingDevices.first().id)
                }
            }
        }
        return result
    }

    override suspend fun getFreeTrialStatus(uniqueId: String): Either<FreeTrialStatusResponse> {
        return dataSource.getFreeTrialStatus(uniqueId)
    }

    override suspend fun getDeviceIconKey(deviceId: Int): String {
        // Icon keys are stored per device, for example "device_icon_12" for id 12, and fall back
        // to "directions_car" when unset.
        return preferencesManager.getString("device_icon_$deviceId").first() ?: "directions_car"
    }

    override suspend fun saveDeviceIconKey(deviceId: Int, iconKey: String) {
        preferencesManager.putString("device_icon_$deviceId", iconKey)
    }

    override suspend fun getCachedUserPhone(): String? {
        val userEntity = userLocalDataSource.userFlow().first()
        // Returns null when no user is cached or the user has no phone.
        return userEntity?.phone
    }

    override suspend fun saveSelectedDeviceId(deviceId: Int) {
        preferencesManager.setSelectedDeviceId(deviceId)
    }

    /**
     * commandState is not passed here; getDevices sends it to the snapshot sync instead.
     */
    private fun DeviceResponse.toEntity(): DeviceEntity {
        return DeviceEntity(
            id = id,
            name = name,
            uniqueId = uniqueId,
            phone = phone,
            model = model,
            initCompletedAt = initCompletedAt
        )
    }
}

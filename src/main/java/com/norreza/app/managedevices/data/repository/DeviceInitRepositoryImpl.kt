/*
 * Implements the device-init operations by delegating to remote and local data sources, a
 * preferences store and a widget sync. Completing init posts to the remote source first. Only
 * after that succeeds does it refetch the device list to overwrite the local cache. If that
 * refetch fails, it stamps just the one cached device instead. Selecting a device stores its id
 * before triggering a live widget sync.
 */
package com.norreza.app.managedevices.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.datasource.GpsDevicesRemoteDataSource
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.datasource.local.UserLocalDataSource
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.widget.WidgetSnapshotSync
import com.norreza.app.managedevices.data.datasource.ManageDevicesRemoteDataSource
import com.norreza.app.managedevices.data.model.DeviceResponse
import kotlinx.coroutines.flow.first

class DeviceInitRepositoryImpl(
    private val gpsDevicesRemoteDataSource: GpsDevicesRemoteDataSource,
    private val manageDevicesRemoteDataSource: ManageDevicesRemoteDataSource,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val preferencesManager: PreferencesManager,
    private val widgetSnapshotSync: WidgetSnapshotSync,
) : DeviceInitRepository {

    override suspend fun getGpsDeviceCatalog(slug: String) =
        gpsDevicesRemoteDataSource.getGpsDeviceCatalog(slug)

    override suspend fun getCachedDevice(deviceId: Int) =
        deviceLocalDataSource.getDevice(deviceId)

    /**
     * Takes the first value of the user flow as a one-time snapshot, yielding null if that value
     * or its phone is null.
     */
    override suspend fun getCachedUserPhone(): String? =
        userLocalDataSource.userFlow().first()?.phone

    override suspend fun markInitCompleted(deviceId: Int): Either<Unit> {
        // A Failure from the remote call is returned unchanged and leaves the local cache
        // untouched.
        return when (val result = manageDevicesRemoteDataSource.markInitComplete(deviceId)) {
            is Either.Success -> {
                val refreshed = manageDevicesRemoteDataSource.getDevices()
                if (refreshed is Either.Success) {
                    deviceLocalDataSource.saveDevices(refreshed.data.map { it.toEntity() })
                } else {
                    // Refresh failed: only mark the cached device as initialized
                    deviceLocalDataSource.markInitCompleted(deviceId, result.data.initCompletedAt)
                }
                // Success is reported even when the refetch failed, because the remote init itself
                // succeeded.
                Either.Success(Unit)
            }

            is Either.Failure -> result
        }
    }

    override suspend fun saveSelectedDeviceId(deviceId: Int) {
        preferencesManager.setSelectedDeviceId(deviceId)
        // Runs after the id is persisted, so anything the sync reads about the selection sees the
        // new id.
        widgetSnapshotSync.syncLive()
    }

    /**
     * The first five arguments are positional, so their order must match DeviceEntity's
     * constructor parameters.
     */
    private fun DeviceResponse.toEntity(): DeviceEntity = DeviceEntity(
        id,
        name,
        uniqueId,
        phone,
        model,
        initCompletedAt = initCompletedAt,
    )
}

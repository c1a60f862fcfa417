/*
 * Declares the suspend operations that device setup needs: catalog lookup by slug, cached device
 * and phone reads, completing init, and persisting the selected device.
 */
package com.norreza.app.managedevices.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.model.GpsDeviceCatalogResponse

interface DeviceInitRepository {
    suspend fun getGpsDeviceCatalog(slug: String): Either<GpsDeviceCatalogResponse>
    suspend fun getCachedDevice(deviceId: Int): DeviceEntity?
    suspend fun getCachedUserPhone(): String?
    suspend fun markInitCompleted(deviceId: Int): Either<Unit>
    suspend fun saveSelectedDeviceId(deviceId: Int)
}

package com.norreza.app.managedevices.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.managedevices.data.model.CreateDeviceRequest
import com.norreza.app.managedevices.data.model.DeviceResponse
import com.norreza.app.managedevices.data.model.FreeTrialStatusResponse

/**
 * Device management operations. Remote calls report errors through Either, while the cached phone
 * is null when nothing is stored and the icon key falls back to "directions_car".
 */
interface ManageDevicesRepository {
    suspend fun getGpsDevices(): Either<List<GpsDeviceResponse>>
    suspend fun getFreeTrialStatus(uniqueId: String): Either<FreeTrialStatusResponse>
    suspend fun createDevice(request: CreateDeviceRequest): Either<DeviceResponse>
    suspend fun getDevices(): Either<List<DeviceResponse>>
    suspend fun deleteDevice(id: Int): Either<Unit>
    suspend fun getCachedUserPhone(): String?
    suspend fun getDeviceIconKey(deviceId: Int): String
    suspend fun saveDeviceIconKey(deviceId: Int, iconKey: String)
    suspend fun saveSelectedDeviceId(deviceId: Int)
}

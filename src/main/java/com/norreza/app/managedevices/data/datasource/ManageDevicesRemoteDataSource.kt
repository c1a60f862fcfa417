/*
 * Declares the suspend operations a remote source must provide: listing, creating and deleting
 * devices, marking a device's initialization complete, and checking free-trial status, each result
 * wrapped in the project's Either type.
 */
package com.norreza.app.managedevices.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.managedevices.data.model.CreateDeviceRequest
import com.norreza.app.managedevices.data.model.DeviceResponse
import com.norreza.app.managedevices.data.model.FreeTrialStatusResponse
import com.norreza.app.managedevices.data.model.InitCompleteResponse

interface ManageDevicesRemoteDataSource {
    suspend fun getDevices(): Either<List<DeviceResponse>>
    suspend fun createDevice(request: CreateDeviceRequest): Either<DeviceResponse>
    /**
     * Devices are addressed by an Int id here and in deleteDevice, while free-trial status is
     * looked up by a String unique id instead.
     */
    suspend fun markInitComplete(deviceId: Int): Either<InitCompleteResponse>
    suspend fun getFreeTrialStatus(uniqueId: String): Either<FreeTrialStatusResponse>
    suspend fun deleteDevice(id: Int): Either<Unit>
}

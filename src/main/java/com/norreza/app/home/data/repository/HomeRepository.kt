/*
 * Declares the home feature's data contract as suspend functions: fallible calls return Either,
 * nullable returns cover values that may be absent, and devicesFlow is a non-suspending stream of
 * device lists.
 */
package com.norreza.app.home.data.repository

import com.norreza.app.common.Either
import com.norreza.app.home.data.model.AuthMeResponse
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.data.model.HomeData
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    suspend fun getMe(): Either<AuthMeResponse>
    suspend fun getCachedUser(): AuthMeResponse?
    suspend fun clearLocalDeviceCache()

    suspend fun getHomeData(): Either<HomeData>
    fun devicesFlow(): Flow<List<DeviceResponse>>

    suspend fun getDevice(deviceId: Int): DeviceResponse?
    suspend fun getHomeData(deviceId: Int): Either<HomeData>
    suspend fun getCachedHomeData(deviceId: Int): HomeData?

    suspend fun getSelectedDeviceId(): Int?
    suspend fun saveSelectedDeviceId(deviceId: Int)

    /**
     * The default of false is declared here, so implementations inherit it and callers that omit
     * force pass false.
     */
    suspend fun fetchAndSaveTraccarToken(force: Boolean = false): Either<Unit>

    suspend fun getLocalDevices(): Either<List<DeviceResponse>>
    suspend fun getRemoteDevices(): Either<List<DeviceResponse>>
}

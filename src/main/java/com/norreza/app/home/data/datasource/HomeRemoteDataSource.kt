/*
 * Declares suspending remote calls that fetch the current user and a device list, each returning
 * its result wrapped in Either.
 */
package com.norreza.app.home.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.home.data.model.AuthMeResponse
import com.norreza.app.home.data.model.DeviceResponse

interface HomeRemoteDataSource {

    suspend fun getMe(): Either<AuthMeResponse>

    suspend fun getDevices(): Either<List<DeviceResponse>>
}

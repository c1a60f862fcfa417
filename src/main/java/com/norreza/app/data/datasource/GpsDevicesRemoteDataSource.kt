/*
 * Contract for fetching all GPS devices and a catalog entry looked up by slug, each result wrapped
 * in Either.
 */
package com.norreza.app.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.model.GpsDeviceResponse

interface GpsDevicesRemoteDataSource {
    suspend fun getGpsDevices(): Either<List<GpsDeviceResponse>>
    suspend fun getGpsDeviceCatalog(slug: String): Either<GpsDeviceCatalogResponse>
}

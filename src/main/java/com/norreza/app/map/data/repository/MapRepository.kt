/*
 * Defines the map feature's data contract. Three flows stream the selected device id, the chosen
 * map engine and the map provider config. Suspend calls wrap network results in Either, and the
 * separate cached lookups return plain nullable values instead.
 */
package com.norreza.app.map.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.data.model.DeviceResponse
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.data.model.MapOverlayData
import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.data.model.RouteHistoryData
import com.norreza.app.map.presentation.MapEngineType
import kotlinx.coroutines.flow.Flow

interface MapRepository {
    /**
     * The device id flow's element type is nullable, so collectors must handle null emissions.
     */
    fun selectedDeviceIdFlow(): Flow<Int?>
    fun selectedMapEngineFlow(): Flow<MapEngineType>
    fun mapProviderConfigFlow(): Flow<MapProviderConfig>

    suspend fun getDevices(): Either<List<DeviceResponse>>
    /**
     * A successful result can still carry a null position, so callers check both the Either and
     * the value.
     */
    suspend fun getCarPosition(deviceId: Int): Either<TraccarPositionResponse?>
    suspend fun getRouteHistory(deviceId: Int, from: String, to: String): Either<List<TraccarRoutePointResponse>>
    suspend fun getRouteHistoryData(deviceId: Int, from: String, to: String): Either<RouteHistoryData>
    suspend fun getMapOverlayData(deviceId: Int, from: String, to: String): Either<MapOverlayData>
    /**
     * The cache lookup is keyed only by device and start time, takes no end time, and signals a
     * miss with null rather than an Either failure.
     */
    suspend fun getCachedMapOverlayData(deviceId: Int, from: String): MapOverlayData?

    suspend fun getUserLocation(): LatLng?
    suspend fun getCachedCarPosition(deviceId: Int): TraccarPositionResponse?

    suspend fun refreshMapProviderConfig(): Either<Unit>
    /**
     * The engine can be read through selectedMapEngineFlow and written here.
     */
    suspend fun setSelectedMapEngine(engine: MapEngineType)
}

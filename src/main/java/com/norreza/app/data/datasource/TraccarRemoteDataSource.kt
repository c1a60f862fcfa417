/*
 * Contract for reading Traccar data for a device (devices, positions, route history, events,
 * geofences and command types) and for sending a command. Every call suspends and returns its
 * result wrapped in Either.
 */
package com.norreza.app.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.data.model.traccar.TraccarCommandSendRequest
import com.norreza.app.data.model.traccar.TraccarCommandSendResponse
import com.norreza.app.data.model.traccar.TraccarDeviceResponse
import com.norreza.app.data.model.traccar.TraccarEventResponse
import com.norreza.app.data.model.traccar.TraccarGeofenceResponse
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse

interface TraccarRemoteDataSource {
    suspend fun getDevices(): Either<List<TraccarDeviceResponse>>
    /**
     * The Either may carry null, so callers must handle a device with no position.
     */
    suspend fun getCarPosition(deviceId: Int): Either<TraccarPositionResponse?>
    suspend fun getPositions(deviceId: Int): Either<List<TraccarPositionResponse>>
    /**
     * The interface fixes no format for the from and to strings.
     */
    suspend fun getRouteHistory(
        deviceId: Int,
        from: String,
        to: String,
    ): Either<List<TraccarRoutePointResponse>>
    suspend fun getDeviceEvents(
        deviceId: Int,
        from: String,
        to: String,
    ): Either<List<TraccarEventResponse>>
    suspend fun getGeofences(deviceId: Int): Either<List<TraccarGeofenceResponse>>
    suspend fun getCommandTypes(deviceId: Int): Either<List<String>>
    /**
     * The response inside the Either is nullable, so callers must handle a null result.
     */
    suspend fun sendCommand(request: TraccarCommandSendRequest): Either<TraccarCommandSendResponse?>
}

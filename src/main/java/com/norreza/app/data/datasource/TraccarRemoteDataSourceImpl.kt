/*
 * Maps each Traccar query or command onto a request object and sends it through the shared
 * ApiClient, returning the client's Either result. Most methods pass the result straight through.
 * Two reshape a successful result: getCarPosition reuses getPositions and keeps the first element,
 * and getCommandTypes reduces each decoded entry to its type string. Failures are always returned
 * unchanged. The class holds no state besides the client, so its methods can be called in any
 * order.
 */
package com.norreza.app.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.data.model.traccar.TraccarCommandSendRequest
import com.norreza.app.data.model.traccar.TraccarCommandSendResponse
import com.norreza.app.data.model.traccar.TraccarCommandTypeResponse
import com.norreza.app.data.model.traccar.TraccarDeviceResponse
import com.norreza.app.data.model.traccar.TraccarEventResponse
import com.norreza.app.data.model.traccar.TraccarGeofenceResponse
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.traccar.TraccarCommandsSendResource
import com.norreza.app.data.remote.traccar.TraccarCommandsTypesResource
import com.norreza.app.data.remote.traccar.TraccarDevicesResource
import com.norreza.app.data.remote.traccar.TraccarEventsResource
import com.norreza.app.data.remote.traccar.TraccarGeofencesResource
import com.norreza.app.data.remote.traccar.TraccarPositionsResource
import com.norreza.app.data.remote.traccar.TraccarRouteReportResource

internal class TraccarRemoteDataSourceImpl(
    private val apiClient: ApiClient
) : TraccarRemoteDataSource {

    /**
     * Asks for devices with no filter, unlike every other read here, which all take a deviceId.
     */
    override suspend fun getDevices(): Either<List<TraccarDeviceResponse>> = 
        apiClient.get(
            resource = TraccarDevicesResource()
        )

    override suspend fun getPositions(deviceId: Int): Either<List<TraccarPositionResponse>> = 
        apiClient.get(
            resource = TraccarPositionsResource(deviceId = deviceId)
        )

    // The first reported position of the device, or null when there is none
    override suspend fun getCarPosition(deviceId: Int): Either<TraccarPositionResponse?> {
        // The Failure branch keeps the caller's error as is. With three positions, the result is
        // the first one. With an empty list, the result is Success(null) and not a Failure, so
        // callers must handle null.
        return when (val result = getPositions(deviceId)) {
            is Either.Failure -> result
            is Either.Success -> Either.Success(result.data.firstOrNull())
        }
    }

    /**
     * The from and to bounds are handed to the resource as given; their format is not checked
     * here.
     */
    override suspend fun getRouteHistory(deviceId: Int, from: String, to: String): Either<List<TraccarRoutePointResponse>> =
        apiClient.get(
            resource = TraccarRouteReportResource(deviceId = deviceId, from = from, to = to)
        )

    /**
     * Takes the same deviceId, from and to values as the route report but uses its own resource,
     * so events and route points are fetched separately.
     */
    override suspend fun getDeviceEvents(deviceId: Int, from: String, to: String): Either<List<TraccarEventResponse>> =
        apiClient.get(
            resource = TraccarEventsResource(deviceId = deviceId, from = from, to = to)
        )

    override suspend fun getGeofences(deviceId: Int): Either<List<TraccarGeofenceResponse>> =
        apiClient.get(
            resource = TraccarGeofencesResource(deviceId = deviceId)
        )

    override suspend fun getCommandTypes(deviceId: Int): Either<List<String>> {
        // The type arguments are written out because the when subject has no expected type. The
        // decoded type, a list of TraccarCommandTypeResponse, also differs from the List<String>
        // this method returns.
        return when (val result = apiClient.get<List<TraccarCommandTypeResponse>, TraccarCommandsTypesResource>(
            resource = TraccarCommandsTypesResource(deviceId = deviceId)
        )) {
            is Either.Failure -> result
            is Either.Success -> Either.Success(result.data.map { it.type })
        }
    }

    /**
     * The request is sent as the body exactly as received, with no check before the call.
     */
    override suspend fun sendCommand(request: TraccarCommandSendRequest): Either<TraccarCommandSendResponse?> =
        apiClient.post(
            resource = TraccarCommandsSendResource(),
            body = request
        )
}

/*
 * Calls the backend's device endpoints through a shared Ktor client and returns every outcome as
 * an Either instead of throwing. Each method attaches a newly built RequestConfig, sends the
 * request and maps the response by status. A 2xx body is read as an ApiResponse envelope, 401
 * becomes the unauthorized error, and any other status is read for a server message. An outer
 * runCatching turns any other exception into the no-network failure. The outer and 2xx catch
 * blocks rethrow CancellationException, so a cancelled call is not reported as a failure. The
 * methods share no state beyond the injected client, so they can be called in any order.
 */
package com.norreza.app.managedevices.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.adaptWrappedUnit
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.managedevices.data.model.CreateDeviceRequest
import com.norreza.app.managedevices.data.model.DeviceResponse
import com.norreza.app.managedevices.data.model.FreeTrialStatusResponse
import com.norreza.app.managedevices.data.model.InitCompleteResponse
import com.norreza.app.managedevices.data.remote.DeviceInitCompleteResource
import com.norreza.app.managedevices.data.remote.DeviceResource
import com.norreza.app.managedevices.data.remote.DevicesResource
import com.norreza.app.managedevices.data.remote.FreeTrialStatusResource

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.util.concurrent.CancellationException

/**
 * Holds no mutable state of its own, and apiClient.client is read again on every call.
 */
class ManageDevicesRemoteDataSourceImpl(
    private val apiClient: ApiClient
) : ManageDevicesRemoteDataSource {

    /**
     * Example: a 200 response whose envelope has isSuccess true and a device list returns Success
     * with that list. If isSuccess is true but data is null, the result is the serialization
     * error.
     */
    override suspend fun getDevices(): Either<List<DeviceResponse>> = runCatching {
        val response = apiClient.client.get(DevicesResource()) {
            // The config goes into the request's attributes under requestConfigKey, where code in
            // the client pipeline can read it, and a new one is built for each call.
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        // Matching is on the numeric code, so any 2xx such as 201 takes the first branch. Because
        // 401 lies outside that range, branch order does not change the result.
        when (response.status.value) {
            in 200..299 -> runCatching {
                // Parsing has its own runCatching so that a malformed 2xx body becomes a
                // serialization error rather than reaching the outer no-network mapping.
                val body = response.body<ApiResponse<List<DeviceResponse>>>()
                // A false isSuccess passes the server's message through unchanged, even when it is
                // blank, while the non-2xx path substitutes a fixed fallback text.
                if (body.isSuccess) body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                else Either.Failure(ErrorModel.Message(body.message))
            }.getOrElse {
                // runCatching also catches cancellation, so it must be rethrown here or a
                // cancelled coroutine would carry on with a failure value.
                if (it is CancellationException) throw it
                Either.Failure(ErrorConst.serializationError)
            }
            // For other statuses, a 500 with message "" yields the fixed fallback text and a
            // non-blank message is passed on. If the body cannot be parsed as ApiResponseUnit, the
            // result is ServerUnknownError(500).
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> Either.Failure(
                runCatching { response.body<ApiResponseUnit>() }
                    .map { ErrorModel.Message(it.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" }) }
                    .getOrElse { ErrorConst.ServerUnknownError(response.status.value) }
            )
        }
    }.getOrElse {
        // Whatever escapes the inner handling, whatever its real cause, is reported as noNetwork.
        if (it is CancellationException) throw it
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * Uses the same status mapping as getDevices, but the envelope's data must be a single device.
     */
    override suspend fun createDevice(request: CreateDeviceRequest): Either<DeviceResponse> = runCatching {
        val response = apiClient.client.post(DevicesResource()) {
            attributes.put(requestConfigKey, RequestConfig.build())
            // Declares the body as JSON both for the server and for the client's body conversion.
            contentType(ContentType.Application.Json)
            setBody<Any>(request)
        }
        when (response.status.value) {
            in 200..299 -> runCatching {
                val body = response.body<ApiResponse<DeviceResponse>>()
                if (body.isSuccess) body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                else Either.Failure(ErrorModel.Message(body.message))
            }.getOrElse {
                if (it is CancellationException) throw it
                Either.Failure(ErrorConst.serializationError)
            }
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> Either.Failure(
                runCatching { response.body<ApiResponseUnit>() }
                    .map { ErrorModel.Message(it.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" }) }
                    .getOrElse { ErrorConst.ServerUnknownError(response.status.value) }
            )
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * Unlike the other methods, status handling is left to adaptWrappedUnit, and only thrown
     * exceptions are mapped here, with the same cancellation and noNetwork handling.
     */
    override suspend fun deleteDevice(id: Int): Either<Unit> = runCatching {
        val response = apiClient.client.delete(DeviceResource(id)) {
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        response.adaptWrappedUnit()
    }.getOrElse {
        if (it is CancellationException) throw it
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * uniqueId is passed to the resource unchanged, and the status mapping matches getDevices.
     */
    override suspend fun getFreeTrialStatus(uniqueId: String): Either<FreeTrialStatusResponse> = runCatching {
        val response = apiClient.client.get(FreeTrialStatusResource(uniqueId)) {
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        when (response.status.value) {
            in 200..299 -> runCatching {
                val body = response.body<ApiResponse<FreeTrialStatusResponse>>()
                if (body.isSuccess) body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                else Either.Failure(ErrorModel.Message(body.message))
            }.getOrElse {
                if (it is CancellationException) throw it
                Either.Failure(ErrorConst.serializationError)
            }
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> Either.Failure(
                runCatching { response.body<ApiResponseUnit>() }
                    .map { ErrorModel.Message(it.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" }) }
                    .getOrElse { ErrorConst.ServerUnknownError(response.status.value) }
            )
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * Sends a POST with no body, so the device id in the resource alone identifies the target.
     */
    override suspend fun markInitComplete(deviceId: Int): Either<InitCompleteResponse> = runCatching {
        val response = apiClient.client.post(DeviceInitCompleteResource(deviceId)) {
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        when (response.status.value) {
            in 200..299 -> runCatching {
                val body = response.body<ApiResponse<InitCompleteResponse>>()
                // A success envelope without data is treated like an unreadable body, because an
                // InitCompleteResponse is required.
                if (body.isSuccess) body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                else Either.Failure(ErrorModel.Message(body.message))
            }.getOrElse {
                if (it is CancellationException) throw it
                Either.Failure(ErrorConst.serializationError)
            }
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> Either.Failure(
                runCatching { response.body<ApiResponseUnit>() }
                    .map { ErrorModel.Message(it.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" }) }
                    .getOrElse { ErrorConst.ServerUnknownError(response.status.value) }
            )
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        Either.Failure(ErrorConst.noNetwork)
    }
}

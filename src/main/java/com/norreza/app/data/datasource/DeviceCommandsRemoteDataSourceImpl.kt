/*
 * Sends commands to a tracked device and reads or writes its command state over the shared Ktor
 * client held by ApiClient. sendCommand posts the request and lets adaptDeviceCommand turn the
 * response into an outcome. getCommandState and putCommandState share one status-handling shape
 * that turns HTTP status and the ApiResponse envelope into an Either, then unwrap the payload's
 * commandState. Each call builds a fresh RequestConfig and attaches it to the request, and
 * coroutine cancellation is always rethrown rather than turned into a result.
 */
package com.norreza.app.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.model.DeviceCommandSendOutcome
import com.norreza.app.data.model.DeviceCommandSendRequest
import com.norreza.app.data.model.DeviceCommandStatePayloadResponse
import com.norreza.app.data.model.DeviceCommandStateResponse
import com.norreza.app.data.remote.DeviceCommandStateResource
import com.norreza.app.data.remote.DeviceCommandsResource
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.adaptDeviceCommand
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

class DeviceCommandsRemoteDataSourceImpl(
    private val apiClient: ApiClient,
) : DeviceCommandsRemoteDataSource {
    /**
     * Never throws for network or parsing failures: any such error, including one from
     * adaptDeviceCommand, becomes RequiresSms.
     */
    override suspend fun sendCommand(
        traccarDeviceId: Int,
        request: DeviceCommandSendRequest,
    ): DeviceCommandSendOutcome {
        val resource = DeviceCommandsResource(traccarDeviceId = traccarDeviceId)
        val requestConfig = RequestConfig.build()
        return runCatching {
            val response =
                apiClient.client.post(resource) {
                    // Each request carries its own RequestConfig under requestConfigKey, so client
                    // plugins can read per-request settings.
                    attributes.put(requestConfigKey, requestConfig)
                    contentType(ContentType.Application.Json)
                    setBody(request)
                }
            response.adaptDeviceCommand()
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            DeviceCommandSendOutcome.RequiresSms
        }
    }

    /**
     * The result is null on success when the server's payload has no commandState, so callers must
     * treat null as "no state" rather than as an error.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getCommandState(traccarDeviceId: Int): Either<DeviceCommandStateResponse?> {
        val resource = DeviceCommandStateResource(traccarDeviceId = traccarDeviceId)
        val requestConfig = RequestConfig.build()
        val result: Either<DeviceCommandStatePayloadResponse> =
            try {
                val response =
                    apiClient.client.get(resource) {
                        attributes.put(requestConfigKey, requestConfig)
                    }
                val status = response.status.value
                // Any 2xx counts as transport success; the envelope's isSuccess flag then decides
                // the result, so a 200 with isSuccess false still yields a Failure carrying the
                // server message.
                if (status in 200..299) {
                    runCatching {
                        val body = response.body<ApiResponse<DeviceCommandStatePayloadResponse>>()
                        if (body.isSuccess) {
                            // A successful envelope with null data is treated like an unreadable
                            // body.
                            body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                        } else {
                            Either.Failure(ErrorModel.Message(body.message))
                        }
                    }.getOrElse { error ->
                        if (error is CancellationException) throw error
                        Either.Failure(ErrorConst.serializationError)
                    }
                } else if (status == HttpStatusCode.Unauthorized.value) {
                    // 401 maps to the dedicated unauthorized error so callers can react to an
                    // expired session separately from other failures.
                    Either.Failure(ErrorConst.unauthorized)
                } else {
                    // For other statuses, e.g. 500: a readable body with a blank message gives the
                    // fallback text, and an unreadable body gives ServerUnknownError(500).
                    runCatching { response.body<ApiResponseUnit>() }
                        // Falls back to a generic "server error" text when the server sends no message
                        .map { Either.Failure(ErrorModel.Message(it.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" })) }
                        .getOrElse { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
                }
            } catch (error: Throwable) {
                // Any exception thrown before a status is available, such as a connection failure,
                // is reported as noNetwork.
                if (error is CancellationException) throw error
                Either.Failure(ErrorConst.noNetwork)
            }
        // Only the payload's commandState crosses this boundary; the wrapper type stays inside
        // this class.
        return when (result) {
            is Either.Success -> Either.Success(result.data.commandState)
            is Either.Failure -> Either.Failure(result.error)
        }
    }

    /**
     * Mirrors getCommandState's status handling, but sends the state as the JSON body and never
     * returns null on success.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun putCommandState(
        traccarDeviceId: Int,
        state: DeviceCommandStateResponse,
    ): Either<DeviceCommandStateResponse> {
        val resource = DeviceCommandStateResource(traccarDeviceId = traccarDeviceId)
        val requestConfig = RequestConfig.build()
        val result: Either<DeviceCommandStatePayloadResponse> =
            try {
                val response =
                    apiClient.client.put(resource) {
                        attributes.put(requestConfigKey, requestConfig)
                        contentType(ContentType.Application.Json)
                        // The explicit Any type argument sets the body's declared type, which the
                        // client's content negotiation uses when serializing state.
                        setBody<Any>(state)
                    }
                val status = response.status.value
                if (status in 200..299) {
                    runCatching {
                        val body = response.body<ApiResponse<DeviceCommandStatePayloadResponse>>()
                        if (body.isSuccess) {
                            body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                        } else {
                            Either.Failure(ErrorModel.Message(body.message))
                        }
                    }.getOrElse { error ->
                        if (error is CancellationException) throw error
                        Either.Failure(ErrorConst.serializationError)
                    }
                } else if (status == HttpStatusCode.Unauthorized.value) {
                    Either.Failure(ErrorConst.unauthorized)
                } else {
                    runCatching { response.body<ApiResponseUnit>() }
                        // Falls back to a generic "server error" text when the server sends no message
                        .map { Either.Failure(ErrorModel.Message(it.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" })) }
                        .getOrElse { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
                }
            } catch (error: Throwable) {
                if (error is CancellationException) throw error
                Either.Failure(ErrorConst.noNetwork)
            }
        // If the server confirms but returns no commandState, the state that was sent is returned,
        // so callers always get a non-null value on success.
        return when (result) {
            is Either.Success -> Either.Success(result.data.commandState ?: state)
            is Either.Failure -> Either.Failure(result.error)
        }
    }
}

/*
 * Fetches GPS device data through the shared Ktor client and returns every outcome as an Either
 * instead of throwing. Both methods follow the same steps. They send a GET for a typed resource
 * with a freshly built RequestConfig in the request attributes, report transport failures as
 * noNetwork, sort out non-2xx statuses, and then decode the ApiResponse envelope. Cancellation is
 * rethrown wherever it is caught, so coroutine cancellation still propagates.
 */
package com.norreza.app.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.data.remote.GpsDeviceResource
import com.norreza.app.data.remote.GpsDevicesResource
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException

class GpsDevicesRemoteDataSourceImpl(
    private val apiClient: ApiClient,
) : GpsDevicesRemoteDataSource {

    override suspend fun getGpsDevices(): Either<List<GpsDeviceResponse>> {
        val deviceResponse = try {
            apiClient.client.get(GpsDevicesResource()) {
                attributes.put(requestConfigKey, RequestConfig.build())
            }
        } catch (cancellation: CancellationException) {
            // This catch comes before the Throwable catch, so a cancelled coroutine is not
            // reported as noNetwork.
            throw cancellation
        } catch (_: Throwable) {
            // Any other failure to get a response at all becomes noNetwork, whatever its cause.
            return Either.Failure(ErrorConst.noNetwork)
        }

        val statusCode = deviceResponse.status.value
        // Only 200..299 counts as success. For example, 401 maps to unauthorized, and a 500 with a
        // readable error body yields that body's message.
        if (statusCode !in 200..299) {
            return when (statusCode) {
                HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
                else -> deviceResponse.runCatching {
                    // The error body is decoded as ApiResponseUnit. A blank message falls back to
                    // a fixed text. If decoding fails, the raw status is kept, so 502 becomes
                    // ServerUnknownError(502).
                    call.body<ApiResponseUnit>()
                }.map { errorBody ->
                    val serverMessage = errorBody.message.takeIf { it.isNotBlank() } ?: "خطای سرور"
                    Either.Failure(ErrorModel.Message(serverMessage))
                }.getOrElse {
                    Either.Failure(ErrorConst.ServerUnknownError(statusCode))
                }
            }
        }

        return deviceResponse.runCatching {
            call.body<ApiResponse<List<GpsDeviceResponse>>>()
        }.map { result ->
            if (result.isSuccess) {
                // A 2xx body can still report failure through isSuccess. A success with null data
                // is treated as a decoding problem, not as an empty list.
                result.data?.let { Either.Success(it) }
                    ?: Either.Failure(ErrorConst.serializationError)
            } else {
                Either.Failure(ErrorModel.Message(result.message))
            }
        }.getOrElse {
            // Cancellation raised while reading the body is rethrown rather than mapped to an
            // error.
            if (it is CancellationException) throw it
            // Any other exception while decoding a 2xx body becomes serializationError.
            Either.Failure(ErrorConst.serializationError)
        }
    }

    /**
     * Follows the same steps as getGpsDevices, with the slug placed into GpsDeviceResource to
     * select one device's catalog and the payload decoded as GpsDeviceCatalogResponse.
     */
    override suspend fun getGpsDeviceCatalog(slug: String): Either<GpsDeviceCatalogResponse> {
        val deviceResponse = try {
            apiClient.client.get(GpsDeviceResource(slug = slug)) {
                attributes.put(requestConfigKey, RequestConfig.build())
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (_: Throwable) {
            return Either.Failure(ErrorConst.noNetwork)
        }

        val statusCode = deviceResponse.status.value
        if (statusCode !in 200..299) {
            return when (statusCode) {
                HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
                else -> deviceResponse.runCatching {
                    call.body<ApiResponseUnit>()
                }.map { errorBody ->
                    val serverMessage = errorBody.message.takeIf { it.isNotBlank() } ?: "خطای سرور"
                    Either.Failure(ErrorModel.Message(serverMessage))
                }.getOrElse {
                    Either.Failure(ErrorConst.ServerUnknownError(statusCode))
                }
            }
        }

        return deviceResponse.runCatching {
            call.body<ApiResponse<GpsDeviceCatalogResponse>>()
        }.map { result ->
            if (result.isSuccess) {
                result.data?.let { Either.Success(it) }
                    ?: Either.Failure(ErrorConst.serializationError)
            } else {
                Either.Failure(ErrorModel.Message(result.message))
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            Either.Failure(ErrorConst.serializationError)
        }
    }
}

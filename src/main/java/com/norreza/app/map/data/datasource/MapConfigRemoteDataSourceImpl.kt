/*
 * Performs the GET for the map provider configuration and turns the result into an Either. A 2xx
 * response is decoded as an ApiResponse envelope, and its isSuccess flag and data decide the
 * result. A 401 becomes unauthorized. Any other status tries to read an ApiResponseUnit message
 * and otherwise falls back to a status-coded unknown error. Exceptions from the request itself
 * become noNetwork, and cancellation is rethrown.
 */
package com.norreza.app.map.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.data.remote.MapConfigResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException

class MapConfigRemoteDataSourceImpl(
    private val apiClient: ApiClient
) : MapConfigRemoteDataSource {

    override suspend fun fetchMapProviderConfig(): Either<MapProviderConfig> {
        val resource = MapConfigResource()
        val requestConfig = RequestConfig.build(false)
        return try {
            val response: HttpResponse = apiClient.client.get(resource) {
                attributes.put(requestConfigKey, requestConfig)
            }
            val statusCode = response.status.value
            // Any status from 200 to 299 takes this path, so a 204 is also decoded and, if
            // decoding fails, reported as a serialization error.
            if (statusCode in 200..299) {
                runCatching<Either<MapProviderConfig>> {
                    val body = response.body<ApiResponse<MapProviderConfig>>()
                    if (body.isSuccess) {
                        // An envelope marked successful but carrying null data is reported as a
                        // serialization error, not as success.
                        body.data?.let { Either.Success(it) }
                            ?: Either.Failure(ErrorConst.serializationError)
                    } else {
                        Either.Failure(ErrorModel.Message(body.message))
                    }
                }.getOrElse {
                    // Rethrowing cancellation keeps coroutine cancellation from being swallowed
                    // into a Failure by runCatching.
                    if (it is CancellationException) throw it
                    Either.Failure(ErrorConst.serializationError)
                }
            } else if (statusCode == HttpStatusCode.Unauthorized.value) {
                // For 401 the body is not read, so any server message is dropped.
                Either.Failure(ErrorConst.unauthorized)
            } else {
                // Error body carries a message; fall back to a generic server error text when blank
                runCatching { response.body<ApiResponseUnit>() }
                    .map { Either.Failure(ErrorModel.Message(it.message.ifBlank { "خطای سرور" })) }
                    .getOrElse { Either.Failure(ErrorConst.ServerUnknownError(statusCode)) }
            }
        } catch (e: Throwable) {
            // Apart from cancellation, every other throwable from the request or from reading the
            // body is reported as noNetwork.
            if (e is CancellationException) throw e
            Either.Failure(ErrorConst.noNetwork)
        }
    }
}

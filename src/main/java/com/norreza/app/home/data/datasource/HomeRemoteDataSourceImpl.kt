/*
 * Fetches the device list and the current user from the remote API and returns each as an Either
 * instead of throwing. Both public calls share one inline GET helper. It builds the URL from a
 * typed resource object and runs it on the shared ApiClient's Ktor client. It then maps the result
 * by status: 2xx bodies are unwrapped from the ApiResponse envelope, 401 becomes unauthorized,
 * other statuses use the error envelope's message, and any exception other than cancellation
 * becomes noNetwork.
 */
package com.norreza.app.home.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.home.data.model.AuthMeResponse
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.data.remote.AuthMeResource
import com.norreza.app.home.data.remote.DevicesResource
import io.ktor.client.call.body
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.resources.href
import kotlinx.serialization.serializer
import java.util.concurrent.CancellationException

class HomeRemoteDataSourceImpl(
    private val appApiClient: ApiClient,
) : HomeRemoteDataSource {

    override suspend fun getDevices(): Either<List<DeviceResponse>> =
        wrappedGet(DevicesResource())

    override suspend fun getMe(): Either<AuthMeResponse> =
        wrappedGet(AuthMeResource())

    // Sends a GET for the resource and maps the wrapped API response (or error body) to Either.
    private suspend inline fun <reified R : Any, reified T> wrappedGet(
        resource: R,
        builder: HttpRequestBuilder.() -> Unit = {},
    ): Either<T> {
        try {
            val client = appApiClient.client
            val resources = client.plugin(Resources)
            val request = HttpRequestBuilder().apply {
                href(resources.resourcesFormat, serializer<R>(), resource, url)
                attributes.put(requestConfigKey, RequestConfig.build())
                builder()
                // Set after builder() so a caller-supplied block cannot change the method away
                // from GET.
                method = HttpMethod.Get
            }
            val response = HttpStatement(request, client).execute()
            val status = response.status.value
            if (status in 200..299) {
                return runCatching {
                    val body = response.body<ApiResponse<T>>()
                    if (body.isSuccess) {
                        // A successful envelope with null data, e.g. status 200 with isSuccess
                        // true and no data, is treated as a serialization error.
                        body.data?.let { Either.Success(it) }
                            ?: Either.Failure(ErrorConst.serializationError)
                    } else {
                        Either.Failure(ErrorModel.Message(body.message))
                    }
                }.getOrElse {
                    // Rethrown so coroutine cancellation propagates instead of being reported as a
                    // parse failure.
                    if (it is CancellationException) throw it
                    Either.Failure(ErrorConst.serializationError)
                }
            }
            if (status == HttpStatusCode.Unauthorized.value) {
                return Either.Failure(ErrorConst.unauthorized)
            }
            // For other statuses the error envelope's message is used, with a fixed fallback text
            // when it is blank; if that body cannot be parsed, e.g. status 500 with an HTML page,
            // the result is ServerUnknownError(500).
            return runCatching { response.body<ApiResponseUnit>() }
                .map {
                    Either.Failure(
                        ErrorModel.Message(it.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" })
                    )
                }
                .getOrElse { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
        } catch (e: Throwable) {
            // Any other failure, including connection errors from execute(), maps to noNetwork.
            if (e is CancellationException) throw e
            return Either.Failure(ErrorConst.noNetwork)
        }
    }
}

/*
 * Fetches screen messages through the shared Ktor client and turns every outcome into an Either
 * instead of throwing. A 2xx response is decoded as an ApiResponse envelope, a 401 maps to the
 * unauthorized error, and any other status tries to read a message from an error body. Exceptions
 * outside those paths become a no-network failure, except coroutine cancellation, which is
 * rethrown.
 */
package com.norreza.app.screenmessage.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.screenmessage.data.model.ScreenMessagesResponse
import com.norreza.app.screenmessage.data.remote.ScreenMessagesResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException

class ScreenMessageRemoteDataSourceImpl(
    private val apiClient: ApiClient
) : ScreenMessageRemoteDataSource {

    override suspend fun getScreenMessages(): Either<ScreenMessagesResponse> = try {
        val response = apiClient.client.get(ScreenMessagesResource) {
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        val status = response.status.value
        if (status in 200..299) {
            runCatching<Either<ScreenMessagesResponse>> {
                val body = response.body<ApiResponse<ScreenMessagesResponse>>()
                // A 2xx reply can still fail: when isSuccess is false the server's message is
                // returned, and success with null data counts as a serialization error.
                if (body.isSuccess) {
                    val data = body.data
                    if (data != null) {
                        Either.Success(data)
                    } else {
                        Either.Failure(ErrorConst.serializationError)
                    }
                } else {
                    Either.Failure(ErrorModel.Message(body.message))
                }
            }.getOrElse {
                // Rethrown so that runCatching does not turn cancellation into an ordinary failure
                // result.
                if (it is CancellationException) throw it
                Either.Failure(ErrorConst.serializationError)
            }
        } else if (status == HttpStatusCode.Unauthorized.value) {
            Either.Failure(ErrorConst.unauthorized)
        } else {
            runCatching {
                response.body<ApiResponseUnit>()
            }.map { errorBody ->
                // Generic "server error" text when the server sends no message
                Either.Failure(ErrorModel.Message(errorBody.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" }))
            }.getOrElse {
                // If the error body cannot be decoded, only the status code is kept, so a 502 with
                // an HTML body yields ServerUnknownError(502).
                Either.Failure(ErrorConst.ServerUnknownError(response.status.value))
            }
        }
    } catch (throwable: Throwable) {
        // Everything else is reported as noNetwork, whatever its cause.
        if (throwable is CancellationException) throw throwable
        Either.Failure(ErrorConst.noNetwork)
    }
}

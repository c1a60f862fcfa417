/*
 * Fetches a Traccar token from the app API and, on success, stores it through TokenManager.
 * refresh delegates to fetchTraccarToken, which sends the GET request and maps transport errors,
 * non-2xx statuses and unreadable bodies to ErrorModel failures. Only a Success result reaches
 * saveTraccarToken, so a failed refresh leaves the stored token as it was.
 */
package com.norreza.app.data.token

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.model.TraccarTokenResponse
import com.norreza.app.data.remote.TraccarTokenResource
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode

import java.util.concurrent.CancellationException

class TraccarTokenRefresherImpl(
    private val appApiClient: ApiClient,
    private val tokenManager: TokenManager
) : TraccarTokenRefresher {

    override suspend fun refresh(force: Boolean): Either<Unit> {
        // The force flag is passed unchanged into the request resource.
        return when (val result = fetchTraccarToken(force = force)) {
            is Either.Success -> {
                tokenManager.saveTraccarToken(result.data.traccarToken)
                Either.Success(Unit)
            }
            is Either.Failure -> result
        }
    }

    private suspend fun fetchTraccarToken(force: Boolean): Either<TraccarTokenResponse> {
        val resource = TraccarTokenResource(force = force)

        val httpResponse = runCatching {
            appApiClient.client.get(resource) {
                attributes.put(requestConfigKey, RequestConfig.build())
            }
        }.getOrElse {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // reported as a noNetwork failure.
            if (it is CancellationException) throw it
            // Network / timeout / etc
            return Either.Failure(ErrorConst.noNetwork)
        }

        val code = httpResponse.status.value

        // Any status outside 200–299, such as 404 or 500, is a failure. A 401 maps to unauthorized
        // before any body is read.
        if (code !in 200..299) {
            if (code == HttpStatusCode.Unauthorized.value) {
                return Either.Failure(ErrorConst.unauthorized)
            }

            // The error body is read as ApiResponseUnit. A blank message falls back to a fixed
            // text.
            val fbResponse = runCatching { httpResponse.body<ApiResponseUnit>() }
            return if (fbResponse.isSuccess) {
                val errorBody = fbResponse.getOrThrow()
                Either.Failure(ErrorModel.Message(errorBody.message.ifBlank { "خطای سرور" }))
            } else {
                // If the error body can't be parsed, the raw status, for example 502, goes into
                // ServerUnknownError.
                Either.Failure(ErrorConst.ServerUnknownError(code))
            }
        }

        val response = runCatching { httpResponse.body<ApiResponse<TraccarTokenResponse>>() }
            .getOrElse {
                if (it is CancellationException) throw it
                return Either.Failure(ErrorConst.serializationError)
            }

        // A 2xx response can still have isSuccess false. In that case its message becomes the
        // failure.
        return if (response.isSuccess) {
            // A successful response without data is treated as unreadable
            response.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
        } else {
            Either.Failure(ErrorModel.Message(response.message))
        }
    }
}

/*
 * Fetches tutorials over HTTP with Ktor and turns every outcome into an Either instead of
 * throwing. Both methods follow the same path: they send a typed resource request, map transport
 * failures, non-2xx statuses and malformed bodies to ErrorModel values, and unwrap the ApiResponse
 * envelope on success. Only coroutine cancellation escapes as an exception.
 */
package com.norreza.app.tutorial.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.tutorial.data.model.TutorialDetailDto
import com.norreza.app.tutorial.data.model.TutorialListItemDto
import com.norreza.app.tutorial.data.remote.TutorialResource
import com.norreza.app.tutorial.data.remote.TutorialsResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException

/**
 * Ktor implementation of [TutorialRemoteDataSource].
 *
 * - HTTP errors mapped to domain [Either] with [ErrorModel.Message] or [ErrorConst.unauthorized].
 */
class TutorialRemoteDataSourceImpl(
    private val apiClient: ApiClient
) : TutorialRemoteDataSource {

    /**
     * Returns the tutorial list, or a Failure describing whether the network, the server status,
     * the envelope or the parsing went wrong.
     */
    override suspend fun getTutorials(): Either<List<TutorialListItemDto>> {
        val requestConfig = RequestConfig.build()
        val response = try {
            val client = apiClient.client
            client.get(TutorialsResource()) {
                // A fresh RequestConfig is attached to this request's attributes under
                // requestConfigKey.
                attributes.put(requestConfigKey, requestConfig)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, rather than being reported as
            // noNetwork.
            throw e
        } catch (e: Throwable) {
            // Any other error while sending, such as a refused connection, becomes noNetwork.
            return Either.Failure(ErrorConst.noNetwork)
        }
        val status = response.status.value
        if (status !in 200..299) {
            // A 401 is handled before any body parsing, so it always maps to unauthorized.
            if (status == HttpStatusCode.Unauthorized.value) {
                return Either.Failure(ErrorConst.unauthorized)
            }
            // Error bodies that don't decode as ApiResponseUnit yield null and fall through to the
            // status-based error.
            val unit = kotlin.runCatching {
                response.body<ApiResponseUnit>()
            }.getOrNull()
            if (unit != null) {
                // A blank server message is replaced by a fixed fallback text.
                val msg = unit.message.ifBlank { "خطای سرور" }
                return Either.Failure(ErrorModel.Message(msg))
            }
            // The raw status is kept, so a 503 with an unreadable body gives
            // ServerUnknownError(503).
            return Either.Failure(ErrorConst.ServerUnknownError(status))
        }
        return try {
            val api = response.body<ApiResponse<List<TutorialListItemDto>>>()
            if (api.isSuccess) {
                // A 2xx envelope flagged successful but carrying null data counts as a
                // serialization error.
                val data = api.data ?: return Either.Failure(ErrorConst.serializationError)
                Either.Success(data)
            } else {
                // A 2xx response whose envelope is not successful still fails, with the server's
                // message.
                Either.Failure(ErrorModel.Message(api.message))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // A body that fails to decode as the envelope also becomes serializationError.
            Either.Failure(ErrorConst.serializationError)
        }
    }

    /**
     * Runs the same pipeline as getTutorials, addressed by id through TutorialResource and
     * decoding a single TutorialDetailDto.
     */
    override suspend fun getTutorial(id: Int): Either<TutorialDetailDto> {
        val requestConfig = RequestConfig.build()
        val response = try {
            val client = apiClient.client
            client.get(TutorialResource(id = id)) {
                attributes.put(requestConfigKey, requestConfig)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            return Either.Failure(ErrorConst.noNetwork)
        }
        val status = response.status.value
        if (status !in 200..299) {
            if (status == HttpStatusCode.Unauthorized.value) {
                return Either.Failure(ErrorConst.unauthorized)
            }
            val unit = kotlin.runCatching {
                response.body<ApiResponseUnit>()
            }.getOrNull()
            if (unit != null) {
                val msg = unit.message.ifBlank { "خطای سرور" }
                return Either.Failure(ErrorModel.Message(msg))
            }
            return Either.Failure(ErrorConst.ServerUnknownError(status))
        }
        return try {
            val api = response.body<ApiResponse<TutorialDetailDto>>()
            if (api.isSuccess) {
                val data = api.data ?: return Either.Failure(ErrorConst.serializationError)
                Either.Success(data)
            } else {
                Either.Failure(ErrorModel.Message(api.message))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            Either.Failure(ErrorConst.serializationError)
        }
    }
}

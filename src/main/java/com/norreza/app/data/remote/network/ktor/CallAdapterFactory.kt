package com.norreza.app.data.remote.network.ktor

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponseUnit
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException

/**
 * Makes the adapters that turn a plain JSON call (no envelope) into Either.
 */
class CallAdapterFactory {
    /**
     * T is read from the body as is, so a nullable T accepts an empty or null body.
     */
    inline fun <reified T> create(): CallAdapter<T> = CallAdapter { response -> readExecuteCallResponse<T>(response) }
}

class CallAdapter<T>(
    private val readBody: suspend (HttpResponse) -> T,
) {
    /**
     * Same status mapping as the wrapped calls: 401 is unauthorized, another non-2xx the error
     * envelope's message or ServerUnknownError, an unreadable 2xx body serializationError, and a
     * thrown call noNetwork.
     */
    suspend fun adapt(call: suspend () -> HttpResponse): Either<T> = try {
        val response = call()
        when (val code = response.status.value) {
            in 200..299 -> runCatching { Either.Success(readBody(response)) }
                .getOrElse {
                    if (it is CancellationException) throw it
                    Either.Failure(ErrorConst.serializationError)
                }
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> runCatching { response.body<ApiResponseUnit>() }
                .map { Either.Failure(ErrorModel.Message(it.message.ifBlank { "خطای سرور" })) }
                .getOrElse { Either.Failure(ErrorConst.ServerUnknownError(code)) }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Either.Failure(ErrorConst.noNetwork)
    }
}

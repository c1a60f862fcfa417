/*
 * Turns Ktor responses from the backend into the app's `Either` results or a device-command
 * outcome. Each adapter checks the HTTP status before it reads the body. Non-2xx responses are
 * read as an `ApiResponseUnit` envelope so the server's message can be shown. Within 2xx, the
 * envelope's `isSuccess` and `data` decide the result. Body parse failures become error values
 * instead of escaping to the caller.
 */
package com.norreza.app.data.remote.network.ktor

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.model.DeviceCommandDeliveryResponse
import com.norreza.app.data.model.DeviceCommandSendOutcome
import com.norreza.app.data.model.DeviceCommandSmsFallbackResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException

/**
 * پارس پوسته [com.norreza.app.data.model.ApiResponse] و تبدیل به [Either].
 */
suspend inline fun <reified T> HttpResponse.adaptWrapped(): Either<T> {
    val code = status.value
    // 401 is checked before the body is read, so an expired session maps to
    // `ErrorConst.unauthorized` whatever the server sent.
    if (code !in 200..299) {
        if (code == HttpStatusCode.Unauthorized.value) {
            return Either.Failure(ErrorConst.unauthorized)
        }
        // An error body that isn't a parseable envelope keeps only the status, e.g. an HTML 502
        // page yields `ServerUnknownError(502)`.
        val env = runCatching { call.body<ApiResponseUnit>() }.getOrNull()
            ?: return Either.Failure(ErrorConst.ServerUnknownError(status.value))
        val msg = env.message.takeIf { it.isNotBlank() } ?: "خطای سرور"
        return Either.Failure(ErrorModel.Message(msg))
    }
    return runCatching {
        val env = call.body<ApiResponse<T>>()
        if (env.isSuccess) {
            val data = env.data
            // A success envelope with null `data` has no `T` to return, so it is reported as a
            // serialization error.
            if (data != null) {
                Either.Success(data)
            } else {
                Either.Failure(ErrorConst.serializationError)
            }
        } else {
            Either.Failure(ErrorModel.Message(env.message))
        }
    }.getOrElse {
        // `runCatching` also catches `CancellationException`; rethrowing it keeps coroutine
        // cancellation working instead of reporting a cancelled call as bad data.
        if (it is CancellationException) throw it
        Either.Failure(ErrorConst.serializationError)
    }
}

suspend fun HttpResponse.adaptWrappedUnit(): Either<Unit> {
    val code = status.value
    if (code !in 200..299) {
        if (code == HttpStatusCode.Unauthorized.value) {
            return Either.Failure(ErrorConst.unauthorized)
        }
        val env = runCatching { call.body<ApiResponseUnit>() }.getOrNull()
            ?: return Either.Failure(ErrorConst.ServerUnknownError(status.value))
        val msg = env.message.takeIf { it.isNotBlank() } ?: "خطای سرور"
        return Either.Failure(ErrorModel.Message(msg))
    }
    return runCatching {
        // `data` is ignored here, so a success envelope without data still succeeds.
        val env = call.body<ApiResponseUnit>()
        if (env.isSuccess) {
            Either.Success(Unit)
        } else {
            Either.Failure(ErrorModel.Message(env.message))
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        Either.Failure(ErrorConst.serializationError)
    }
}

/**
 * پاسخ ارسال فرمان سریع (Traccar یا fallback پیامکی سرور).
 */
suspend fun HttpResponse.adaptDeviceCommand(): DeviceCommandSendOutcome {
    val code = status.value
    if (code in 200..299) {
        val env = runCatching { call.body<ApiResponse<DeviceCommandDeliveryResponse>>() }.getOrNull()
        // Only a successful envelope naming "traccar" counts as delivered; any other 2xx, even an
        // unparseable body, asks for SMS.
        return if (env?.isSuccess == true && env.data?.delivery == "traccar") {
            DeviceCommandSendOutcome.TraccarDelivered
        } else {
            DeviceCommandSendOutcome.RequiresSms
        }
    }
    // On 422, a body naming "sms" means the client must send the command by SMS; otherwise the
    // server's message becomes the failure.
    if (code == HttpStatusCode.UnprocessableEntity.value) {
        val env = runCatching { call.body<ApiResponse<DeviceCommandSmsFallbackResponse>>() }.getOrNull()
        return if (env?.data?.delivery == "sms") {
            DeviceCommandSendOutcome.RequiresSms
        } else {
            DeviceCommandSendOutcome.Failed(
                message = env?.message?.takeIf { it.isNotBlank() } ?: "ارسال از طریق سرور ناموفق بود",
            )
        }
    }
    // Every other status, 401 included, ends as `Failed` with the server's message or generic
    // text.
    val env = runCatching { call.body<ApiResponseUnit>() }.getOrNull()
    val msg = env?.message?.takeIf { it.isNotBlank() } ?: "خطای سرور"
    return DeviceCommandSendOutcome.Failed(msg)
}

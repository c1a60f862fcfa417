/*
 * Sends typed Ktor resource routes as GET, POST, PUT or DELETE over the given HttpClient and turns
 * each reply into an Either success or failure instead of an exception. The plain verbs pass their
 * request lambda to executeCall, which hands it to an adapter that callAdapterFactory builds for
 * the reified result type. The wrapped verbs read an ApiResponse envelope themselves, map status
 * codes to error models and report any other throw as noNetwork, rethrowing cancellation instead.
 * Every request first stores the caller's RequestConfig list in its attributes under
 * requestConfigKey and then runs the caller's block.
 */
package com.norreza.app.data.remote.network.ktor

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.model.DeviceCommandSendOutcome
import com.norreza.app.data.model.DeviceCommandSendRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

class ApiClient(
    val client: HttpClient
) {

    /**
     * The methods below are public inline functions, which may only touch public members, so this
     * factory and client must stay public; one factory instance serves every executeCall.
     */
    val callAdapterFactory = CallAdapterFactory()

    /**
     * requestBuilder is noinline because it is passed on as a value to adapt, and the reified T
     * lets create build an adapter for the exact result type.
     */
    suspend inline fun <reified T> executeCall(
        noinline requestBuilder: suspend () -> HttpResponse
    ): Either<T> = callAdapterFactory.create<T>().adapt(requestBuilder)

    // ──────────────── HTTP متدهای type-safe (روت) ────────────────

    suspend inline fun <reified T : Any, reified R : Any> get(
        resource: R,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<T> = executeCall {
        client.get(resource) {
            // The configs are stored before block runs, so a caller's block can still read or
            // replace this attribute.
            attributes.put(requestConfigKey, requestConfigs)
            block()
        }
    }

    suspend inline fun <reified T : Any, reified R : Any> post(
        resource: R,
        body: Any? = null,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<T> = executeCall {
        client.post(resource) {
            attributes.put(requestConfigKey, requestConfigs)
            // The JSON content type is set only together with a body, so a call with a null body
            // sends neither.
            if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            // block runs last and can therefore override the content type or body set above.
            block()
        }
    }

    suspend inline fun <reified T : Any, reified R : Any> put(
        resource: R,
        body: Any? = null,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<T> = executeCall {
        client.put(resource) {
            attributes.put(requestConfigKey, requestConfigs)
            if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            block()
        }
    }

    suspend inline fun <reified T : Any, reified R : Any> delete(
        resource: R,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<T> = executeCall {
        client.delete(resource) {
            attributes.put(requestConfigKey, requestConfigs)
            block()
        }
    }

    // ──────────────── wrapped (غلاف ApiResponse) ────────────────

    suspend inline fun <reified T : Any, reified R : Any> wrappedGet(
        resource: R,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<T> = try {
        // Unlike get, this method reads the response itself instead of going through executeCall.
        val response = client.get(resource) {
            attributes.put(requestConfigKey, requestConfigs)
            block()
        }
        // Example traces: a 200 with isSuccess true and data null gives serializationError, a 200
        // with isSuccess false gives Message(body.message), a 401 gives unauthorized, a 500 whose
        // body has a blank message gives the fixed fallback text, and a 404 whose body cannot be
        // parsed gives ServerUnknownError(404).
        when (val code = response.status.value) {
            in 200..299 -> {
                try {
                    val body = response.body<ApiResponse<T>>()
                    if (body.isSuccess)
                        body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                    else
                        Either.Failure(ErrorModel.Message(body.message))
                } catch (e: CancellationException) {
                    // Cancellation has to be rethrown here, otherwise the Throwable catch below
                    // would report a cancelled coroutine as a serialization error.
                    throw e
                } catch (_: Throwable) {
                    // Any failure to read the body as ApiResponse<T>, such as a shape mismatch,
                    // ends up as serializationError, not noNetwork.
                    Either.Failure(ErrorConst.serializationError)
                }
            }
            // A 401 is matched only after the 2xx range, and its body is never read.
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> {
                // body خطا به شکل ApiResponseUnit خوانده می‌شود؛ اگر parse نشد، خطای ناشناخته سرور با کد وضعیت
                runCatching { response.body<ApiResponseUnit>() }
                    .map { Either.Failure(ErrorModel.Message(it.message.ifBlank { "خطای سرور" })) }
                    .getOrElse { Either.Failure(ErrorConst.ServerUnknownError(code)) }
            }
        }
    } catch (e: Throwable) {
        // This outer catch sees failures from sending the request or from the caller's block, so
        // those are all reported as noNetwork even when they are not connection problems.
        if (e is CancellationException) throw e
        Either.Failure(ErrorConst.noNetwork)
    }

    suspend inline fun <reified T : Any, reified R : Any> wrappedPost(
        resource: R,
        body: Any? = null,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<T> = try {
        val response = client.post(resource) {
            attributes.put(requestConfigKey, requestConfigs)
            if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            block()
        }
        // The status classification is identical to the one in wrappedGet, so a change in one
        // should be copied to wrappedPut as well.
        when (val code = response.status.value) {
            in 200..299 -> {
                try {
                    val b = response.body<ApiResponse<T>>()
                    if (b.isSuccess)
                        b.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                    else
                        Either.Failure(ErrorModel.Message(b.message))
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Throwable) {
                    Either.Failure(ErrorConst.serializationError)
                }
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

    /**
     * POST به سرور و تبدیل پاسخ به [DeviceCommandSendOutcome]؛
     * در هر خطا به جز لغو → [DeviceCommandSendOutcome.RequiresSms].
     */
    suspend inline fun <reified R : Any> wrappedPostDeviceCommand(
        resource: R,
        body: DeviceCommandSendRequest,
        requestConfigs: List<RequestConfig> = RequestConfig.build()
    ): DeviceCommandSendOutcome {
        return try {
            // Because body is never null here, JSON content type and body are always set, and this
            // method takes no caller block.
            val response = client.post(resource) {
                attributes.put(requestConfigKey, requestConfigs)
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            // Whatever adaptDeviceCommand throws, except cancellation, also ends in RequiresSms
            // through the catch below.
            response.adaptDeviceCommand()
        } catch (e: CancellationException) {
            throw e
        }
        catch (_: Throwable) {
            // Every non-cancellation failure, whether network, status or parsing, is reduced to
            // this single outcome.
            DeviceCommandSendOutcome.RequiresSms
        }
    }

    suspend inline fun <reified R : Any> wrappedPostUnit(
        resource: R,
        body: Any? = null,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<Unit> = try {
        (
            client.post(resource) {
                // The envelope check and status mapping are left to adaptWrappedUnit, and only
                // exceptions thrown here or from it are turned into noNetwork.
                attributes.put(requestConfigKey, requestConfigs)
                if (body != null) {
                    contentType(ContentType.Application.Json)
                    setBody(body)
                }
                block()
            }
        ).adaptWrappedUnit()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Either.Failure(ErrorConst.noNetwork)
    }

    suspend inline fun <reified T : Any, reified R : Any> wrappedPut(
        resource: R,
        body: Any? = null,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<T> = try {
        // Same envelope handling as wrappedPost, but sent as PUT.
        val response = client.put(resource) {
            attributes.put(requestConfigKey, requestConfigs)
            if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            block()
        }
        // A 2xx response is a success only when isSuccess is true and data is non-null, so an
        // endpoint that returns no data should use wrappedPutUnit instead.
        when (val code = response.status.value) {
            in 200..299 -> {
                try {
                    val b = response.body<ApiResponse<T>>()
                    if (b.isSuccess)
                        b.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
                    else
                        Either.Failure(ErrorModel.Message(b.message))
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Throwable) {
                    Either.Failure(ErrorConst.serializationError)
                }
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

    /**
     * This is the PUT form of wrappedPostUnit, and it returns Unit with no data requirement.
     */
    suspend inline fun <reified R : Any> wrappedPutUnit(
        resource: R,
        body: Any? = null,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<Unit> = try {
        (
            client.put(resource) {
                attributes.put(requestConfigKey, requestConfigs)
                if (body != null) {
                    contentType(ContentType.Application.Json)
                    setBody(body)
                }
                block()
            }
        ).adaptWrappedUnit()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * A delete always yields Either<Unit>, so no result type parameter is needed, and there is no
     * body parameter.
     */
    suspend inline fun <reified R : Any> wrappedDelete(
        resource: R,
        requestConfigs: List<RequestConfig> = RequestConfig.build(),
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): Either<Unit> = try {
        (
            client.delete(resource) {
                attributes.put(requestConfigKey, requestConfigs)
                block()
            }
        ).adaptWrappedUnit()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Cancellation is rethrown here as in every wrapped method, so a cancelled scope stops the
        // call instead of returning a failure.
        Either.Failure(ErrorConst.noNetwork)
    }
}

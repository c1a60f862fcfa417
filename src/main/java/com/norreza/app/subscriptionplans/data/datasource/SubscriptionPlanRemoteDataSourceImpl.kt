/*
 * Fetches subscription plans, starts a purchase for a device and reads a purchase's status over
 * the shared Ktor client, returning every outcome as an Either. Each public call builds a typed
 * resource and passes it to a GET or POST wrapper. Each wrapper attaches a fresh RequestConfig
 * under requestConfigKey, then hands the HttpResponse to handleResponse, which unwraps the
 * ApiResponse envelope.
 */
package com.norreza.app.subscriptionplans.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.subscriptionplans.data.model.PurchaseInitRequest
import com.norreza.app.subscriptionplans.data.model.PurchaseInitResponse
import com.norreza.app.subscriptionplans.data.model.PurchaseStatusResponse
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan
import com.norreza.app.subscriptionplans.data.remote.PlansResource
import com.norreza.app.subscriptionplans.data.remote.PurchaseResource
import com.norreza.app.subscriptionplans.data.remote.PurchaseStatusResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

class SubscriptionPlanRemoteDataSourceImpl(
    private val apiClient: ApiClient
) : SubscriptionPlanRemoteDataSource {
    override suspend fun getPlans(): Either<List<SubscriptionPlan>> =
        wrappedGet(PlansResource())

    /**
     * The device id goes into PurchaseResource, while the plan id travels in the JSON request
     * body.
     */
    override suspend fun initPurchase(traccarDeviceId: Int, planId: Int): Either<PurchaseInitResponse> =
        wrappedPost(
            resource = PurchaseResource(traccarDeviceId = traccarDeviceId),
            body = PurchaseInitRequest(planId = planId)
        )

    override suspend fun getPurchaseStatus(trackingNumber: String): Either<PurchaseStatusResponse> =
        wrappedGet(PurchaseStatusResource(trackingNumber = trackingNumber))

    /**
     * Inline with reified types so the resource class reaches the Resources plugin and R survives
     * to the typed body decoding in handleResponse.
     */
    private suspend inline fun <reified T : Any, reified R> wrappedGet(resource: T): Either<R> {
        val config = RequestConfig.build()
        return try {
            val response = apiClient.client.get(resource) {
                attributes.put(requestConfigKey, config)
            }
            handleResponse(response)
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation from being reported as a network error; any
            // other throwable, including one escaping handleResponse, becomes noNetwork.
            if (e is CancellationException) throw e
            Either.Failure(ErrorConst.noNetwork)
        }
    }

    private suspend inline fun <reified T : Any, reified R> wrappedPost(resource: T, body: Any): Either<R> {
        val config = RequestConfig.build()
        return try {
            val response = apiClient.client.post(resource) {
                attributes.put(requestConfigKey, config)
                // The JSON content type decides how setBody serializes the request object.
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            handleResponse(response)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Either.Failure(ErrorConst.noNetwork)
        }
    }

    // Maps a 2xx body to its data, 401 to unauthorized, and any other status to the server's message.
    private suspend inline fun <reified R> handleResponse(response: HttpResponse): Either<R> {
        val status = response.status.value
        if (status !in 200..299) {
            // 401 is checked before reading the body, so an unauthorized reply never depends on
            // its body being parseable.
            if (status == HttpStatusCode.Unauthorized.value) {
                return Either.Failure(ErrorConst.unauthorized)
            }
            // The error body is read as ApiResponseUnit for its message; a blank message falls
            // back to a fixed text, and an unreadable body yields ServerUnknownError with the
            // status, e.g. 503.
            return runCatching { response.body<ApiResponseUnit>() }
                .map { Either.Failure(ErrorModel.Message(it.message.ifBlank { "خطای سرور" })) }
                .getOrElse { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
        }
        return runCatching<Either<R>> {
            val apiResponse = response.body<ApiResponse<R>>()
            // A success flag with null data counts as a serialization error, so Success never
            // holds null.
            if (apiResponse.isSuccess) {
                apiResponse.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError)
            } else {
                Either.Failure(ErrorModel.Message(apiResponse.message))
            }
        }.getOrElse {
            // Decoding failures become serializationError, but cancellation raised while reading
            // the body still propagates.
            if (it is CancellationException) throw it
            Either.Failure(ErrorConst.serializationError)
        }
    }
}

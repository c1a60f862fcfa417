/*
 * Settings calls to the remote API go through the Ktor client held by the injected ApiClient, and
 * each HTTP response becomes an Either. Every request attaches a RequestConfig under
 * requestConfigKey. The four data-reading calls decode a success status as the ApiResponse
 * wrapper, turn 401 into the unauthorized error, and read other statuses as an error message;
 * logout and revokeSession hand this work to adaptWrappedUnit. Coroutine cancellation is rethrown,
 * and any other exception becomes noNetwork. The only state is the client, and the calls can run
 * in any order.
 */
package com.norreza.app.settings.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.adaptWrappedUnit
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.settings.data.model.AuthSessionResponse
import com.norreza.app.settings.data.model.DeviceResponse
import com.norreza.app.settings.data.model.NotificationEventPreferenceResponse
import com.norreza.app.settings.data.model.NotificationEventPreferencesResponse
import com.norreza.app.settings.data.model.SettingsData
import com.norreza.app.settings.data.model.SubscriptionResponse
import com.norreza.app.settings.data.model.UpdateDevicePhoneRequest
import com.norreza.app.settings.data.model.UpdateNotificationEventPreferenceItem
import com.norreza.app.settings.data.model.UpdateNotificationEventPreferenceRequest
import com.norreza.app.settings.data.remote.AuthSessionResource
import com.norreza.app.settings.data.remote.AuthSessionsResource
import com.norreza.app.settings.data.remote.DeviceResource
import com.norreza.app.settings.data.remote.LogoutResource
import com.norreza.app.settings.data.remote.NotificationEventPreferencesResource
import com.norreza.app.settings.data.remote.SubscriptionsResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

/**
 * Implements SettingsRemoteDataSource with no state of its own beyond appApiClient, so one
 * instance can serve calls made at the same time.
 */
class SettingsRemoteDataSourceImpl(
    private val appApiClient: ApiClient,
) : SettingsRemoteDataSource {

    /**
     * Reads the subscription list and gives back just the days remaining on the first subscription
     * marked active.
     */
    override suspend fun getSettingsData(): Either<SettingsData> = try {
        val response = appApiClient.client.get(SubscriptionsResource()) {
            // A RequestConfig built fresh for each request goes into the request attributes under
            // requestConfigKey, so the client's shared setup can read it.
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        // The 2xx range is checked before 401, and any status that is neither 2xx nor 401 falls to
        // the last branch, which tries to read a server message.
        when (response.status.value) {
            in 200..299 -> runCatching { response.body<ApiResponse<List<SubscriptionResponse>>>() }
                .fold(
                    onSuccess = { body ->
                        val subscription = body.data?.find { it.isActive }
                        when {
                            // With data [inactive, 5 days] and [active, 12 days], find picks the
                            // active one and the result is 12. An empty list, or one with no
                            // active entry, still succeeds with 0 days.
                            body.isSuccess && body.data != null -> Either.Success(
                                SettingsData(subscriptionDaysRemaining = subscription?.daysRemaining ?: 0)
                            )
                            // The body said success but carried no data, and that is treated as a
                            // decoding failure rather than an empty result.
                            body.isSuccess -> Either.Failure(ErrorConst.serializationError)
                            else -> Either.Failure(ErrorModel.Message(body.message))
                        }
                    },
                    onFailure = {
                        if (it is CancellationException) throw it
                        Either.Failure(ErrorConst.serializationError)
                    }
                )
            // A 401 maps to the unauthorized error without reading the body. If the body of any
            // other error status cannot be decoded, the result falls back to ServerUnknownError
            // with the raw status code. A blank message is replaced with a fixed fallback text.
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> runCatching { response.body<ApiResponseUnit>() }
                .fold(
                    onSuccess = { body -> Either.Failure(ErrorModel.Message(body.message.ifBlank { "خطای سرور" })) },
                    onFailure = { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
                )
        }
    } catch (e: CancellationException) {
        // java.util.concurrent.CancellationException is what coroutine cancellation throws on the
        // JVM. It is rethrown so that the catch-all below does not turn a cancelled call into a
        // network error.
        throw e
    } catch (e: Throwable) {
        // Any other exception from sending the request, including errors thrown inside the fold
        // handlers, ends up reported as noNetwork.
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * Sends a PUT for the device with the given traccarDeviceId, setting its phone, and returns
     * the device as the server sends it back.
     */
    override suspend fun updateDevicePhone(
        traccarDeviceId: Int,
        phone: String,
    ): Either<DeviceResponse> = try {
        val response = appApiClient.client.put(DeviceResource(traccarDeviceId)) {
            attributes.put(requestConfigKey, RequestConfig.build())
            contentType(ContentType.Application.Json)
            // The content type is set to JSON before the body, so the request object is sent as
            // JSON.
            setBody<Any>(UpdateDevicePhoneRequest(phone))
        }
        when (response.status.value) {
            in 200..299 -> runCatching { response.body<ApiResponse<DeviceResponse>>() }
                .fold(
                    onSuccess = { body ->
                        when {
                            // The success branch returns the server's DeviceResponse as it is,
                            // with no mapping.
                            body.isSuccess && body.data != null -> Either.Success(body.data)
                            body.isSuccess -> Either.Failure(ErrorConst.serializationError)
                            else -> Either.Failure(ErrorModel.Message(body.message))
                        }
                    },
                    onFailure = {
                        if (it is CancellationException) throw it
                        Either.Failure(ErrorConst.serializationError)
                    }
                )
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> runCatching { response.body<ApiResponseUnit>() }
                .fold(
                    onSuccess = { body -> Either.Failure(ErrorModel.Message(body.message.ifBlank { "خطای سرور" })) },
                    onFailure = { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
                )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * A POST with no body, and it returns only whether it succeeded.
     */
    override suspend fun logout(): Either<Unit> = try {
        val response = appApiClient.client.post(LogoutResource()) {
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        // Status handling here comes from adaptWrappedUnit rather than the when blocks used in the
        // other methods. Only exceptions thrown while sending or adapting reach the catches below.
        response.adaptWrappedUnit()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * Lists the auth sessions the server returns, and the same decoding rules apply as for the
     * device update.
     */
    override suspend fun getActiveSessions(): Either<List<AuthSessionResponse>> = try {
        val response = appApiClient.client.get(AuthSessionsResource()) {
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        when (response.status.value) {
            in 200..299 -> runCatching { response.body<ApiResponse<List<AuthSessionResponse>>>() }
                .fold(
                    onSuccess = { body ->
                        when {
                            // A successful empty list is a valid Success, because only a null data
                            // field counts as a failure.
                            body.isSuccess && body.data != null -> Either.Success(body.data)
                            body.isSuccess -> Either.Failure(ErrorConst.serializationError)
                            else -> Either.Failure(ErrorModel.Message(body.message))
                        }
                    },
                    onFailure = {
                        if (it is CancellationException) throw it
                        Either.Failure(ErrorConst.serializationError)
                    }
                )
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> runCatching { response.body<ApiResponseUnit>() }
                .fold(
                    onSuccess = { body -> Either.Failure(ErrorModel.Message(body.message.ifBlank { "خطای سرور" })) },
                    onFailure = { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
                )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * Revokes one session by id with a DELETE. Like logout, it leaves the body and status handling
     * to adaptWrappedUnit.
     */
    override suspend fun revokeSession(sessionId: Int): Either<Unit> = try {
        val response = appApiClient.client.delete(AuthSessionResource(sessionId)) {
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        response.adaptWrappedUnit()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * Loads the notification event preferences, which come inside a wrapper object, and returns
     * just its preferences list.
     */
    override suspend fun getNotificationEventPreferences(): Either<List<NotificationEventPreferenceResponse>> = try {
        val response = appApiClient.client.get(NotificationEventPreferencesResource()) {
            attributes.put(requestConfigKey, RequestConfig.build())
        }
        when (response.status.value) {
            in 200..299 -> runCatching { response.body<ApiResponse<NotificationEventPreferencesResponse>>() }
                .fold(
                    onSuccess = { body ->
                        when {
                            // The preferences list is taken out of the wrapper, so callers never
                            // see NotificationEventPreferencesResponse itself.
                            body.isSuccess && body.data != null -> Either.Success(body.data.preferences)
                            body.isSuccess -> Either.Failure(ErrorConst.serializationError)
                            else -> Either.Failure(ErrorModel.Message(body.message))
                        }
                    },
                    onFailure = {
                        if (it is CancellationException) throw it
                        Either.Failure(ErrorConst.serializationError)
                    }
                )
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> runCatching { response.body<ApiResponseUnit>() }
                .fold(
                    onSuccess = { body -> Either.Failure(ErrorModel.Message(body.message.ifBlank { "خطای سرور" })) },
                    onFailure = { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
                )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Either.Failure(ErrorConst.noNetwork)
    }

    /**
     * Changes one event's enabled flag with a PUT to the same resource used to read the
     * preferences. It returns the preference list the server sends back, so callers can replace
     * their copy rather than patch it.
     */
    override suspend fun updateNotificationEventPreference(
        eventKey: String,
        enabled: Boolean,
    ): Either<List<NotificationEventPreferenceResponse>> = try {
        val response = appApiClient.client.put(NotificationEventPreferencesResource()) {
            attributes.put(requestConfigKey, RequestConfig.build())
            contentType(ContentType.Application.Json)
            // The request type holds a list, but this method always sends exactly one item for
            // eventKey.
            setBody<Any>(UpdateNotificationEventPreferenceRequest(listOf(UpdateNotificationEventPreferenceItem(eventKey, enabled))))
        }
        when (response.status.value) {
            in 200..299 -> runCatching { response.body<ApiResponse<NotificationEventPreferencesResponse>>() }
                .fold(
                    onSuccess = { body ->
                        when {
                            // The reply is read in the same way as in
                            // getNotificationEventPreferences, so both methods hand callers the
                            // same list type.
                            body.isSuccess && body.data != null -> Either.Success(body.data.preferences)
                            body.isSuccess -> Either.Failure(ErrorConst.serializationError)
                            else -> Either.Failure(ErrorModel.Message(body.message))
                        }
                    },
                    onFailure = {
                        if (it is CancellationException) throw it
                        Either.Failure(ErrorConst.serializationError)
                    }
                )
            // Error mapping here matches the other methods, so a UI layer can treat failures from
            // every settings call the same way.
            HttpStatusCode.Unauthorized.value -> Either.Failure(ErrorConst.unauthorized)
            else -> runCatching { response.body<ApiResponseUnit>() }
                .fold(
                    onSuccess = { body -> Either.Failure(ErrorModel.Message(body.message.ifBlank { "خطای سرور" })) },
                    onFailure = { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
                )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // The failure for a dropped connection is the same as for a local exception thrown before
        // the request was sent.
        Either.Failure(ErrorConst.noNetwork)
    }
}

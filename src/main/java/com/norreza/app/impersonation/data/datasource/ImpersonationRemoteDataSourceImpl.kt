/*
 * Wraps five admin impersonation HTTP calls (admin login, paged user listing, starting and leaving
 * impersonation, and admin logout) made through the shared Ktor client, and returns each outcome
 * as an Either. Every request stores a RequestConfig under requestConfigKey before it is sent. The
 * three calls that return data share one decoding path: the status is checked first, then the
 * ApiResponse envelope is parsed and unwrapped. The two Unit calls pass the response to
 * adaptWrappedUnit. Coroutine cancellation is rethrown, and any other throwable becomes the
 * noNetwork failure.
 */
package com.norreza.app.impersonation.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.adaptWrappedUnit
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.impersonation.data.model.AdminLoginRequest
import com.norreza.app.impersonation.data.model.AdminLoginResponse
import com.norreza.app.impersonation.data.model.AppUsersPage
import com.norreza.app.impersonation.data.model.ImpersonateResponse
import com.norreza.app.impersonation.data.remote.AdminLoginResource
import com.norreza.app.impersonation.data.remote.AdminLogoutResource
import com.norreza.app.impersonation.data.remote.AppUsersResource
import com.norreza.app.impersonation.data.remote.ImpersonateResource
import com.norreza.app.impersonation.data.remote.ImpersonationLeaveResource

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.util.concurrent.CancellationException

class ImpersonationRemoteDataSourceImpl(
    private val apiClient: ApiClient,
) : ImpersonationRemoteDataSource {

    /**
     * Outcome mapping, repeated in the listing and impersonate calls. A 401 gives unauthorized.
     * Any other non-2xx status tries to read a unit envelope and reports its message, or a fixed
     * fallback text when that message is blank, or gives ServerUnknownError with the status when
     * the body can't be read: a 502 with an HTML body gives ServerUnknownError(502). On a 2xx,
     * isSuccess with data gives Success, isSuccess with null data gives serializationError, and
     * isSuccess false gives the body's message.
     */
    override suspend fun adminLogin(email: String, password: String): Either<AdminLoginResponse> = try {
        // Cancellation is rethrown both in the 2xx decode and by the outer catch, so a cancelled
        // coroutine stops instead of being reported as serializationError or noNetwork.
        val response = apiClient.client.post(AdminLoginResource()) {
            // Attributes belong to this request only, and login is the one call passing a single
            // false flag.
            attributes.put(requestConfigKey, RequestConfig.build(false))
            contentType(ContentType.Application.Json)
            setBody<Any>(AdminLoginRequest(email, password))
        }
        // The range is inclusive, so only 200 through 299 reach envelope decoding; for example, a
        // 304 takes the error branch.
        if (response.status.value !in 200..299) {
            if (response.status.value == HttpStatusCode.Unauthorized.value) Either.Failure(ErrorConst.unauthorized)
            else runCatching { response.body<ApiResponseUnit>() }.fold(
                onSuccess = { body -> Either.Failure(ErrorModel.Message(body.message.ifBlank { "خطای سرور" })) },
                onFailure = { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) },
            )
        } else runCatching { response.body<ApiResponse<AdminLoginResponse>>() }.fold(
            onSuccess = { body -> if (body.isSuccess) body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError) else Either.Failure(ErrorModel.Message(body.message)) },
            onFailure = {
                if (it is CancellationException) throw it
                Either.Failure(ErrorConst.serializationError)
            },
        )
    } catch (e: CancellationException) { throw e } catch (_: Throwable) { Either.Failure(ErrorConst.noNetwork) }

    /**
     * Search text and page number are carried by AppUsersResource into the GET request, and the
     * result is mapped exactly as in adminLogin.
     */
    override suspend fun listAppUsers(search: String, page: Int): Either<AppUsersPage> = try {
        val response = apiClient.client.get(AppUsersResource(search = search, page = page)) {
            attributes.put(requestConfigKey, RequestConfig.build(false, true))
        }
        if (response.status.value !in 200..299) {
            if (response.status.value == HttpStatusCode.Unauthorized.value) Either.Failure(ErrorConst.unauthorized)
            else runCatching { response.body<ApiResponseUnit>() }.fold(
                onSuccess = { body -> Either.Failure(ErrorModel.Message(body.message.ifBlank { "خطای سرور" })) },
                onFailure = { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) },
            )
        } else runCatching { response.body<ApiResponse<AppUsersPage>>() }.fold(
            onSuccess = { body -> if (body.isSuccess) body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError) else Either.Failure(ErrorModel.Message(body.message)) },
            onFailure = {
                if (it is CancellationException) throw it
                Either.Failure(ErrorConst.serializationError)
            },
        )
    } catch (e: CancellationException) { throw e } catch (_: Throwable) { Either.Failure(ErrorConst.noNetwork) }

    /**
     * Posts with no body to a resource keyed by appUserId. A 2xx envelope that reports success but
     * has no data still fails with serializationError.
     */
    override suspend fun impersonateUser(appUserId: Int): Either<ImpersonateResponse> = try {
        val response = apiClient.client.post(ImpersonateResource(appUserId = appUserId)) {
            attributes.put(requestConfigKey, RequestConfig.build(false, true))
        }
        if (response.status.value !in 200..299) {
            if (response.status.value == HttpStatusCode.Unauthorized.value) Either.Failure(ErrorConst.unauthorized)
            else runCatching { response.body<ApiResponseUnit>() }.fold(
                onSuccess = { body -> Either.Failure(ErrorModel.Message(body.message.ifBlank { "خطای سرور" })) },
                onFailure = { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) },
            )
        } else runCatching { response.body<ApiResponse<ImpersonateResponse>>() }.fold(
            onSuccess = { body -> if (body.isSuccess) body.data?.let { Either.Success(it) } ?: Either.Failure(ErrorConst.serializationError) else Either.Failure(ErrorModel.Message(body.message)) },
            onFailure = {
                if (it is CancellationException) throw it
                Either.Failure(ErrorConst.serializationError)
            },
        )
    } catch (e: CancellationException) { throw e } catch (_: Throwable) { Either.Failure(ErrorConst.noNetwork) }

    /**
     * Status and envelope handling for the Unit calls is left to adaptWrappedUnit; this method
     * only adds the cancellation rethrow and noNetwork fallback around the send.
     */
    override suspend fun leaveImpersonation(): Either<Unit> = try {
        apiClient.client.post(ImpersonationLeaveResource()) {
            // This is the only call built with a single true flag; the other four pass false
            // first.
            attributes.put(requestConfigKey, RequestConfig.build(true))
        }.adaptWrappedUnit()
    } catch (e: CancellationException) { throw e } catch (_: Throwable) { Either.Failure(ErrorConst.noNetwork) }

    /**
     * Same shape as leaveImpersonation, but with the two-flag config also used by the listing and
     * impersonate calls.
     */
    override suspend fun adminLogout(): Either<Unit> = try {
        apiClient.client.post(AdminLogoutResource()) {
            attributes.put(requestConfigKey, RequestConfig.build(false, true))
        }.adaptWrappedUnit()
    } catch (e: CancellationException) { throw e } catch (_: Throwable) { Either.Failure(ErrorConst.noNetwork) }
}

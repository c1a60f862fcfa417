/*
 * Calls the update-check endpoint through the shared Ktor client and turns each outcome into an
 * Either. A 2xx body with its success flag and data set yields Success. Every other outcome yields
 * a Failure built from ErrorConst or the server's message, while coroutine cancellation is
 * rethrown rather than wrapped.
 */
package com.norreza.app.appupdate.data.datasource

import com.norreza.app.appupdate.data.model.AppUpdateData
import com.norreza.app.appupdate.data.remote.AppUpdateResource
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.ApiResponse
import com.norreza.app.data.model.ApiResponseUnit
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.HttpStatusCode

import java.util.concurrent.CancellationException

class AppUpdateRemoteDataSourceImpl(
    private val apiClient: ApiClient,
) : AppUpdateRemoteDataSource {

    override suspend fun checkAppUpdate(versionCode: Int): Either<AppUpdateData> {
        val resource = AppUpdateResource(versionCode)
        val config = RequestConfig.build(false)
        return try {
            // The resource object builds the request from versionCode, and the config is attached
            // as a request attribute under requestConfigKey.
            val response = apiClient.client.get(resource) {
                attributes.put(requestConfigKey, config)
            }
            val status = response.status.value
            // Any 2xx status, e.g. 204, is parsed as ApiResponse; 401 maps to unauthorized and
            // every other status takes the server-error branch.
            if (status in 200..299) {
                runCatching {
                    val body = response.body<ApiResponse<AppUpdateData>>()
                    if (body.isSuccess) {
                        val data = body.data
                        // A success flag with null data is still a failure, reported as a
                        // serialization error.
                        if (data != null) Either.Success(data)
                        else Either.Failure(ErrorConst.serializationError)
                    } else {
                        Either.Failure(ErrorModel.Message(body.message))
                    }
                }.getOrElse {
                    // runCatching also catches coroutine cancellation, so it is rethrown here
                    // instead of becoming a Failure.
                    if (it is CancellationException) throw it
                    Either.Failure(ErrorConst.serializationError)
                }
            } else if (status == HttpStatusCode.Unauthorized.value) {
                Either.Failure(ErrorConst.unauthorized)
            } else {
                // خطای سرور: پیام بدنه در صورت وجود، وگرنه خطای ناشناخته با کد وضعیت
                runCatching { response.body<ApiResponseUnit>() }
                    .map { Either.Failure(ErrorModel.Message(it.message.ifBlank { "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631" })) }
                    .getOrElse { Either.Failure(ErrorConst.ServerUnknownError(response.status.value)) }
            }
        } catch (e: Throwable) {
            // Any other exception thrown while sending or reading the request is reported as
            // noNetwork.
            if (e is CancellationException) throw e
            Either.Failure(ErrorConst.noNetwork)
        }
    }
}

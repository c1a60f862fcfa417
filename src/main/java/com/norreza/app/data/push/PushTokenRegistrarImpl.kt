/*
 * Registers a push token by building a Ktor PUT request by hand on the shared ApiClient's client
 * and then executing it. The URL comes from PushTokenResource through the installed Resources
 * plugin, and the body is a JSON PushTokenRequest. A RequestConfig is carried in the request
 * attributes. adaptWrappedUnit turns the response into the Either result, and any exception other
 * than cancellation becomes a noNetwork failure.
 */
package com.norreza.app.data.push

import com.norreza.app.common.Either
import com.norreza.app.data.ErrorConst
import com.norreza.app.data.model.PushTokenRequest
import com.norreza.app.data.remote.PushTokenResource
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.adaptWrappedUnit
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.resources.href
import kotlinx.coroutines.CancellationException

internal class PushTokenRegistrarImpl(
    private val appApiClient: ApiClient
) : PushTokenRegistrar {
    override suspend fun register(token: String): Either<Unit> = try {
        val resource = PushTokenResource()
        val request = PushTokenRequest(token = token)
        val config = RequestConfig.build()
        val client = appApiClient.client
        val resources = client.plugin(Resources)
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Put
        // Fills builder.url from the resource using the Resources plugin's format;
        // plugin(Resources) above throws if the plugin is not installed, and that exception ends
        // in the catch.
        href(resources.resourcesFormat, PushTokenResource.serializer(), resource, builder.url)
        builder.attributes.put(requestConfigKey, config)
        builder.contentType(ContentType.Application.Json)
        builder.setBody<Any>(request)
        val response = HttpStatement(builder, client).execute()
        response.adaptWrappedUnit()
    } catch (e: Throwable) {
        // Cancellation must propagate; any other failure is reported as a network error
        if (e is CancellationException) throw e
        Either.Failure(ErrorConst.noNetwork)
    }
}

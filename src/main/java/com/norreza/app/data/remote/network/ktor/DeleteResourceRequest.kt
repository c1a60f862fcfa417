/*
 * Sends an HTTP DELETE for a type-safe resource object. The URL is built from the resource with
 * the client's Resources plugin format, and the request configs are stored as an attribute. The
 * caller's block may then adjust the request before it runs.
 */
package com.norreza.app.data.remote.network.ktor

import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.resources.href
import kotlinx.serialization.serializer

suspend inline fun <reified R : Any> ApiClient.deleteResource(
    resource: R,
    requestConfigs: List<RequestConfig>,
    noinline block: HttpRequestBuilder.() -> Unit = DeleteRequestNoOp,
): HttpResponse {
    val httpClient = client
    val resourcesPlugin = httpClient.plugin(Resources)
    val requestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.Delete
        href(resourcesPlugin.resourcesFormat, serializer<R>(), resource, this.url)
        attributes.put(requestConfigKey, requestConfigs)
    }.apply(block).apply {
        // Set again after block, so the request stays DELETE whatever method the block assigns.
        method = HttpMethod.Delete
    }
    return HttpStatement(requestBuilder, httpClient).execute()
}

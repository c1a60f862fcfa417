/*
 * Sends an HTTP GET for a type-safe resource object. Its URL is built through the Resources
 * plugin's format, and the request configs are attached as an attribute before the caller's block
 * runs.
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

suspend inline fun <reified R : Any> ApiClient.getResource(
    resource: R,
    requestConfigs: List<RequestConfig>,
    noinline block: HttpRequestBuilder.() -> Unit = GetRequestNoOp,
): HttpResponse {
    val httpClient = client
    val resourcesPlugin = httpClient.plugin(Resources)
    val requestBuilder = HttpRequestBuilder().apply {
        href(resourcesPlugin.resourcesFormat, serializer<R>(), resource, this.url)
        attributes.put(requestConfigKey, requestConfigs)
    }.apply(block).apply {
        // Set after block, so GET wins over any method the block sets.
        method = HttpMethod.Get
    }
    return HttpStatement(requestBuilder, httpClient).execute()
}

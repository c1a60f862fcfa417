/*
 * Sends a GET for a TraccarDevicesResource through the ApiClient's Ktor client, attaching the
 * request configs as an attribute, and returns the raw response for readDevices to decode.
 */
package com.norreza.app.data.datasource

import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.data.remote.traccar.TraccarDevicesResource
import io.ktor.client.HttpClient
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.resources.href

suspend fun ApiClient.requestDevices(
    resource: TraccarDevicesResource,
    requestConfigs: List<RequestConfig>,
    block: HttpRequestBuilder.() -> Unit = {},
): HttpResponse {
    val httpClient: HttpClient = client
    val resources = httpClient.plugin(Resources)
    val builder = HttpRequestBuilder()
    // plugin(Resources) throws if the Resources plugin is missing; href writes the resource's path
    // and query parameters into builder.url.
    href(resources.resourcesFormat, TraccarDevicesResource.serializer(), resource, builder.url)
    builder.attributes.put(requestConfigKey, requestConfigs)
    // The caller's block may add headers or parameters, but its method choice is lost because GET
    // is assigned right after it.
    builder.block()
    builder.method = HttpMethod.Get
    return HttpStatement(builder, httpClient).execute()
}

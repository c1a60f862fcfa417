package com.norreza.app.data.datasource

import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.data.remote.traccar.TraccarCommandsSendResource
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun ApiClient.sendCommandPost(
    resource: TraccarCommandsSendResource,
    requestConfigs: List<RequestConfig>,
    body: Any?,
    block: HttpRequestBuilder.() -> Unit,
): HttpResponse {
    val apiClient = client
    return apiClient.post(resource) {
        // Stored in the request attributes under requestConfigKey, so anything handling this
        // request can read the configs.
        attributes.put(requestConfigKey, requestConfigs)
        // JSON body is only attached when one is given
        if (body != null) {
            // A null body sends no body and no JSON content type.
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        // Runs last, so the caller's block can override the content type or body set above.
        block()
    }
}

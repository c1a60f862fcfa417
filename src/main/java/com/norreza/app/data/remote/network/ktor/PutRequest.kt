/*
 * Sends a PUT for a typed resource through the ApiClient's Ktor client, storing the request
 * configs under requestConfigKey and sending any non-null body as JSON.
 */
package com.norreza.app.data.remote.network.ktor

import io.ktor.client.plugins.resources.put
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

internal suspend inline fun <reified R : Any> ApiClient.putRequest(
    resource: R,
    requestConfigs: List<RequestConfig>,
    body: Any?,
    noinline block: HttpRequestBuilder.() -> Unit,
): HttpResponse {
    return client.put(resource) {
        attributes.put(requestConfigKey, requestConfigs)
        if (body != null) {
            contentType(ContentType.Application.Json)
            // Prebuilt content goes out as is; other bodies are serialized with type info for Any
            // rather than their own class.
            if (body is OutgoingContent) {
                setBody(body)
            } else {
                setBody(body, bodyType = TypeInfo(Any::class, typeOf<Any>()))
            }
        }
        // Applied after the defaults, so it can override the JSON content type or the body.
        block()
    }
}

/*
 * Prepares and executes a GET for a positions resource, whose URL the Ktor Resources plugin builds
 * from the resource object, and tags the request with its request configs.
 */
package com.norreza.app.data.datasource

import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import com.norreza.app.data.remote.traccar.TraccarPositionsResource
import io.ktor.client.plugins.resources.prepareGet
import io.ktor.client.request.HttpRequestBuilder

internal suspend fun executePositionsRequest(
    apiClient: ApiClient,
    resource: TraccarPositionsResource,
    requestConfigs: List<RequestConfig>,
    block: HttpRequestBuilder.() -> Unit,
) = apiClient.client.prepareGet(resource) {
    attributes.put(requestConfigKey, requestConfigs)
    // Runs after the configs are stored, so the caller's block can still read or replace that
    // attribute.
    block()
}.execute()

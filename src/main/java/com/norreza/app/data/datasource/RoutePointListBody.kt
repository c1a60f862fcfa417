/*
 * Deserializes an HTTP response body into a list of route point responses using Ktor's typed body
 * call.
 */
package com.norreza.app.data.datasource

import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

internal suspend fun routePointListBody(
    response: HttpResponse,
): List<TraccarRoutePointResponse> = response.body()

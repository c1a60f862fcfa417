/*
 * Decodes a devices response body into a list of TraccarDeviceResponse through the client's
 * content negotiation.
 */
package com.norreza.app.data.datasource

import com.norreza.app.data.model.traccar.TraccarDeviceResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

suspend fun HttpResponse.readDevices(): List<TraccarDeviceResponse> = call.body()

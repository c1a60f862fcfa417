/*
 * Decodes an events response body into a list of TraccarEventResponse through the client's content
 * negotiation.
 */
package com.norreza.app.data.datasource

import com.norreza.app.data.model.traccar.TraccarEventResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

suspend fun HttpResponse.readDeviceEvents(): List<TraccarEventResponse> = call.body()

/*
 * Ktor resource for /reports/events whose three properties are encoded as query parameters.
 */
package com.norreza.app.data.remote.traccar

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/reports/events")
class TraccarEventsResource(
    val deviceId: Int,
    val from: String,
    val to: String,
)

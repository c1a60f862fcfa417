/*
 * Ktor resource for /commands/types, with deviceId sent as a query parameter.
 */
package com.norreza.app.data.remote.traccar

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/commands/types")
class TraccarCommandsTypesResource(
    val deviceId: Int,
)

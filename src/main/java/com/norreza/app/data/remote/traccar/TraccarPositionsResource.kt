/*
 * Type-safe Ktor resource for /positions, with deviceId sent as a query parameter.
 */
package com.norreza.app.data.remote.traccar

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/positions")
class TraccarPositionsResource(val deviceId: Int)

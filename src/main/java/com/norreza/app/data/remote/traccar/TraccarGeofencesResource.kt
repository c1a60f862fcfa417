/*
 * Type-safe Ktor resource for /geofences, with deviceId sent as a query parameter.
 */
package com.norreza.app.data.remote.traccar

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/geofences")
class TraccarGeofencesResource(val deviceId: Int)

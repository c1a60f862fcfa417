/*
 * Typed Ktor route for the whole GPS device collection, with no parameters.
 */
package com.norreza.app.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/gps-devices")
@Serializable
class GpsDevicesResource

/*
 * Typed Ktor route that addresses one GPS device by its string slug.
 */
package com.norreza.app.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/gps-devices/{slug}")
@Serializable
class GpsDeviceResource(val slug: String)

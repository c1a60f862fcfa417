/*
 * Ktor resource for /devices with no parameters, so requests use the bare path.
 */
package com.norreza.app.data.remote.traccar

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/devices")
class TraccarDevicesResource

/*
 * Typed Ktor route to one device's commands, keyed by integer id.
 */
package com.norreza.app.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/devices/{traccarDeviceId}/commands")
@Serializable
class DeviceCommandsResource(val traccarDeviceId: Int)

/*
 * Typed Ktor route; its integer argument fills the device id placeholder in the path.
 */
package com.norreza.app.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/devices/{traccarDeviceId}/command-state")
@Serializable
class DeviceCommandStateResource(val traccarDeviceId: Int)

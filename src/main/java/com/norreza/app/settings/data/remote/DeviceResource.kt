package com.norreza.app.settings.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Device resource.
 */
@Serializable
@Resource("/devices/{id}")
class DeviceResource(val id: Int)

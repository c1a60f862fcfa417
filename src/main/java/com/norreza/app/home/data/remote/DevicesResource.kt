/*
 * Ktor type-safe resource addressing /devices, with no path or query parameters.
 */
package com.norreza.app.home.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/devices")
@Serializable
class DevicesResource

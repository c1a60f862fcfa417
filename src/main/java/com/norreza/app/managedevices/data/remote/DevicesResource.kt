/*
 * Ktor typed route for the device collection; it has no path or query parameters.
 */
package com.norreza.app.managedevices.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/devices")
internal class DevicesResource

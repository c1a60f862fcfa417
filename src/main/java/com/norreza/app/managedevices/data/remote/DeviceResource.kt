/*
 * Ktor typed route addressing one device, with id filling the {id} segment.
 */
package com.norreza.app.managedevices.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/devices/{id}")
internal class DeviceResource(val id: Int)

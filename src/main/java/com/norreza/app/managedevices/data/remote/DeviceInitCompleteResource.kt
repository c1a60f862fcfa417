/*
 * Ktor typed route for one device's init-complete endpoint; id fills {id}.
 */
package com.norreza.app.managedevices.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/devices/{id}/init-complete")
internal class DeviceInitCompleteResource(val id: Int)

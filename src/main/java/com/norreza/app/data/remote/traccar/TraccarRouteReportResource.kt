/*
 * Ktor resource for /reports/route, where deviceId, from and to become query parameters, with the
 * time bounds passed as raw strings.
 */
package com.norreza.app.data.remote.traccar

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/reports/route")
class TraccarRouteReportResource(val deviceId: Int, val from: String, val to: String)

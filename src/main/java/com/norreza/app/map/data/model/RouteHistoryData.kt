/*
 * Bundles Traccar route points and Traccar events into one value; neither list is checked or
 * sorted here.
 */
package com.norreza.app.map.data.model

import com.norreza.app.data.model.traccar.TraccarEventResponse
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse

data class RouteHistoryData(
    val routePoints: List<TraccarRoutePointResponse>,
    val events: List<TraccarEventResponse>
)

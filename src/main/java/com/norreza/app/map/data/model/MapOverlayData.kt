/*
 * Groups route points, events and geofence paths into one serializable value, where each inner
 * geofence list is a separate path.
 */
package com.norreza.app.map.data.model

import com.norreza.app.data.model.traccar.TraccarEventResponse
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization needs every property type to be serializable as well, including LatLng and
 * both response types.
 */
@Serializable
data class MapOverlayData(
    val dayRoute: List<TraccarRoutePointResponse>,
    val events: List<TraccarEventResponse>,
    val geofencePaths: List<List<LatLng>>
)

/*
 * Holds a mapped overlay: the route as points, the resolved events, and each geofence as its own
 * point path.
 */
package com.norreza.app.map.presentation.ui

import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.presentation.MapEvent
import kotlinx.collections.immutable.ImmutableList

data class MapOverlayPresentation(
    val dayRoute: ImmutableList<LatLng>,
    val mapEvents: ImmutableList<MapEvent>,
    val geofencePaths: ImmutableList<ImmutableList<LatLng>>,
)

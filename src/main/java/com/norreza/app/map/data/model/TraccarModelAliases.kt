package com.norreza.app.map.data.model

import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.presentation.MapEvent

// Traccar-style short names for the app's data models.

internal typealias Device = DeviceResponse
internal typealias Position = LatLng

internal typealias Event = MapEvent
/**
 * Unlike the other aliases, this names the Traccar response type itself, not an app model.
 */
internal typealias RoutePoint = TraccarRoutePointResponse

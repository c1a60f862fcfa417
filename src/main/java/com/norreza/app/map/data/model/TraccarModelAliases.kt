package com.norreza.app.map.data.model

import com.norreza.app.data.model.traccar.TraccarRoutePointResponse

// Traccar-style short names for the app's data models.

internal typealias Device = DriverStatusData
internal typealias Position = LocationData

internal typealias Event = EventData
/**
 * Unlike the other aliases, this names the Traccar response type itself, not an app model.
 */
internal typealias RoutePoint = TraccarRoutePointResponse

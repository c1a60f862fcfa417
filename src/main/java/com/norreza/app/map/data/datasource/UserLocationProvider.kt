package com.norreza.app.map.data.datasource

import com.norreza.app.map.data.model.LatLng

/**
 * Abstraction for obtaining the user's current location.
 * Platform implementations may use GPS, network, or other providers.
 */
interface UserLocationProvider {

    /** Returns user's current lat/lng, or null if unavailable or permission denied. */
    suspend fun getCurrentLocation(): LatLng?
}

/*
 * Location provider that has no location source, so every call returns null.
 */
package com.norreza.app.map.data.datasource

import com.norreza.app.map.data.model.LatLng

class NoOpUserLocationProvider : UserLocationProvider {

    override suspend fun getCurrentLocation(): LatLng? = null
}

/*
 * Reads the device's last cached location fix from the platform location service and converts it
 * to a LatLng, without requesting a new update.
 */
package com.norreza.app.map.data.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.norreza.app.map.data.model.LatLng

class AndroidUserLocationProvider(private val context: Context) : UserLocationProvider {

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): LatLng? {
        return try {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS is tried first, and the network provider only when GPS has no cached fix; if
            // neither has one, the result is null.
            val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            location?.let { LatLng(it.latitude, it.longitude) }
        } catch (_: Exception) {
            null
        }
    }
}

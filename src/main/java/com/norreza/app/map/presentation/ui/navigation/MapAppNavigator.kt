/*
 * Contract for launching directions from origin to destination in one of three map apps.
 */
package com.norreza.app.map.presentation.ui.navigation

import com.norreza.app.map.data.model.LatLng

interface MapAppNavigator {
    fun openNeshan(origin: LatLng, destination: LatLng)

    fun openBalad(origin: LatLng, destination: LatLng)

    fun openGoogleMaps(origin: LatLng, destination: LatLng)
}

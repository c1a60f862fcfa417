/*
 * Builds driving-directions links between two points as plain strings, one builder per map
 * service. Nothing is encoded or checked, and no request is made. Every builder formats both
 * points through the two private helpers, which differ only in coordinate order.
 */
package com.norreza.app.map.presentation.ui.navigation

import com.norreza.app.map.data.model.LatLng

/**
 * Driving directions links from origin to destination. Neshan and Google Maps take "lat,lng";
 * Balad takes "lng,lat".
 */
object MapNavigationUrls {

    fun neshanAndroidAppDirections(origin: LatLng, destination: LatLng): String =
        "https://nshn.ir/?origin=${origin.latLng()}&destination=${destination.latLng()}&vehicle=d"

    fun neshanWebDirections(origin: LatLng, destination: LatLng): String =
        "https://neshan.org/maps/routing/car/origin/${origin.latLng()}/destination/${destination.latLng()}"

    fun balad(origin: LatLng, destination: LatLng): String =
        "https://balad.ir/directions/driving?origin=${origin.lngLat()}&destination=${destination.lngLat()}"

    fun googleMaps(origin: LatLng, destination: LatLng): String =
        "https://www.google.com/maps/dir/?api=1&origin=${origin.latLng()}" +
            "&destination=${destination.latLng()}&travelmode=driving"

    private fun LatLng.latLng(): String = "$latitude,$longitude"

    /**
     * Example: latitude 35.7 and longitude 51.4 become "51.4,35.7" here and "35.7,51.4" in latLng.
     * The values are put into the string templates as they are, with no rounding.
     */
    private fun LatLng.lngLat(): String = "$longitude,$latitude"
}

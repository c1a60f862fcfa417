/*
 * Implements MapAppNavigator without looking for installed apps. Each method passes a
 * MapNavigationUrls link straight to LinkHandler, with openNeshan using the web directions
 * variant.
 */
package com.norreza.app.map.presentation.ui.navigation

import com.norreza.app.common.util.LinkHandler
import com.norreza.app.map.data.model.LatLng

class DefaultMapAppNavigator(
    private val linkHandler: LinkHandler
) : MapAppNavigator {

    override fun openNeshan(origin: LatLng, destination: LatLng) {
        linkHandler.openLink(url = MapNavigationUrls.neshanWebDirections(origin, destination))
    }

    override fun openBalad(origin: LatLng, destination: LatLng) {
        linkHandler.openLink(url = MapNavigationUrls.balad(origin, destination))
    }

    override fun openGoogleMaps(origin: LatLng, destination: LatLng) {
        linkHandler.openLink(url = MapNavigationUrls.googleMaps(origin, destination))
    }
}

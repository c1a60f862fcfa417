/*
 * Opens directions in a particular installed map app, falling back to LinkHandler when the app
 * cannot take the request. Each public method builds URIs from MapNavigationUrls or inline strings
 * and passes them to openWithPackage. That method pins an ACTION_VIEW intent to one package and
 * launches it only if an activity resolves. It returns whether it launched, so attempts can be
 * chained with || and the fallback runs only when every attempt returned false.
 */
package com.norreza.app.map.presentation.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norreza.app.common.util.LinkHandler
import com.norreza.app.map.data.model.LatLng

private const val NESHAN_PACKAGE = "org.rajman.neshan.traffic.tehran.navigator"
private const val BALAD_PACKAGE = "ir.balad"
private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"

class AndroidMapAppNavigator(
    private val context: Context,
    private val linkHandler: LinkHandler
) : MapAppNavigator {

    override fun openNeshan(origin: LatLng, destination: LatLng) {
        if (!openWithPackage(
                uri = MapNavigationUrls.neshanAndroidAppDirections(origin, destination),
                packageName = NESHAN_PACKAGE
            )
        ) {
            linkHandler.openLink(url = MapNavigationUrls.neshanWebDirections(origin, destination))
        }
    }

    override fun openBalad(origin: LatLng, destination: LatLng) {
        val primaryUrl = MapNavigationUrls.balad(origin, destination)
        // Short-circuit order matters: the google.navigation URI and then the geo URI are tried
        // only if the earlier attempt found no handler in the package, and both use only the
        // destination.
        val handled = openWithPackage(uri = primaryUrl, packageName = BALAD_PACKAGE) ||
            openWithPackage(
                uri = "google.navigation:q=${destination.latitude},${destination.longitude}",
                packageName = BALAD_PACKAGE
            ) ||
            openWithPackage(
                uri = "geo:${destination.latitude},${destination.longitude}?q=${destination.latitude},${destination.longitude}",
                packageName = BALAD_PACKAGE
            )
        if (!handled) {
            // Even the URL that failed as an app intent is still handed to LinkHandler.
            linkHandler.openLink(url = primaryUrl)
        }
    }

    override fun openGoogleMaps(origin: LatLng, destination: LatLng) {
        val googleMapsUrl = MapNavigationUrls.googleMaps(origin, destination)
        if (!openWithPackage(uri = googleMapsUrl, packageName = GOOGLE_MAPS_PACKAGE)) {
            linkHandler.openLink(url = googleMapsUrl)
        }
    }

    private fun openWithPackage(uri: String, packageName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            `package` = packageName
            // NEW_TASK lets startActivity work when context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A null result means the package is absent or none of its activities handles this URI, so
        // nothing is started and false is returned.
        return if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            true
        } else {
            false
        }
    }
}

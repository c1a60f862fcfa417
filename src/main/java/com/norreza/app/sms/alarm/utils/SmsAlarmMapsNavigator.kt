/*
 * Opens an external map at a coordinate. It uses a Google Maps link aimed at the Google Maps app
 * when that app resolves, and otherwise a generic geo: query that any map app may handle.
 */
package com.norreza.app.sms.alarm.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norreza.app.map.data.model.LatLng

fun openMapsNavigation(context: Context, latLng: LatLng) {
    val latLngArg = "${latLng.latitude},${latLng.longitude}"
    val directionsUri = Uri.parse("https://maps.google.com/maps?q=$latLngArg")
    val googleMapsIntent = Intent(Intent.ACTION_VIEW, directionsUri).apply {
        setPackage("com.google.android.apps.maps")
    }
    val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$latLngArg"))
    val intent = if (googleMapsIntent.resolveActivity(context.packageManager) != null) {
        googleMapsIntent
    } else {
        fallbackIntent
    }.apply {
        // NEW_TASK lets callers pass a non-activity context, such as the application context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // No installed app can show the location.
    }
}

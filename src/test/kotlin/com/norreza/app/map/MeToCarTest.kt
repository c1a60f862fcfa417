/*
 * Robolectric UI tests of routing from the phone's location to the car. Each test reports one car
 * fix and opens the map. It then goes through the permission prompt with askForLocation and checks
 * the intents the app starts. The first test grants access with a known GPS fix and Google Maps
 * installed. The second refuses, follows the settings link, then allows coarse location with no
 * fix on the phone.
 */
package com.norreza.app.map

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import com.norreza.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job: navigate from me to the car: the location permission, my last fix, and the navigation apps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class MeToCarTest : MapAppTest() {
    /** Taps the map's navigate button, agrees to the app's explanation and answers the system prompt. */
    private fun ActivityScenario<MainActivity>.askForLocation(answer: Int) {
        // The first tap shows the app's own explanation, and the second agrees to it and triggers
        // the system request.
        clickText("مسیریابی تا ماشین")
        clickText("اجازه دادن")
        onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            // The app requests fine and coarse location together, in this order.
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                request.requestedPermissions.toList())
            // Granting happens before the callback, so checks made while handling the result
            // already see the permission.
            if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*request.requestedPermissions)
            // The result is delivered by hand, with the same answer for both permissions.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { answer })
        }
    }

    @Test
    fun asksForLocationThenSendsTheRouteToAnAppOrTheWeb() {
        // The phone's last known GPS fix is the origin, 35.75, 51.35.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.75; longitude = 51.35 })
        // Google Maps is installed; Neshan and Balad are not.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        // Registering the Maps activity with an https VIEW filter lets the app resolve a Google
        // Maps handler.
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val car = MapFixture()
        car.report(35.70, 51.40)
        openMap(car).use { scenario ->
            scenario.askForLocation(PackageManager.PERMISSION_GRANTED)
            waitForText("مسیر من تا خودرو")
            waitForText("مسیریابی با بلد")
            clickText("مسیریابی با نشان")
            // With the Neshan app absent, the web routing URL is opened, latitude first.
            assertEquals("https://neshan.org/maps/routing/car/origin/35.75,51.35/destination/35.7,51.4",
                shadowOf(app).nextStartedActivity.dataString)
            clickText("مسیریابی با گوگل")
            val google = shadowOf(app).nextStartedActivity
            // The intent is pinned to the Maps package.
            assertEquals("com.google.android.apps.maps", google.`package`)
            assertEquals("https://www.google.com/maps/dir/?api=1&origin=35.75,51.35&destination=35.7,51.4&travelmode=driving",
                google.dataString)
            // The main map now shows me too.
            compose.waitUntil(5_000) { scenario.mapView().overlays.any { it is Marker && it.id == "user" } }
        }
    }

    @Test
    fun aRefusalLeadsToTheSettingsAndNoFixSaysSo() {
        val car = MapFixture()
        car.report(35.70, 51.40)
        openMap(car).use { scenario ->
            scenario.askForLocation(PackageManager.PERMISSION_DENIED)
            // The refusal shows the location-off message with a settings button.
            waitForText("موقعیت مکانی خاموش است")
            clickText("باز کردن تنظیمات")
            val settings = shadowOf(app).nextStartedActivity
            // Opens this app's details page in the system settings, addressed by a package: URI.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            assertEquals("package:" + app.packageName, settings.dataString)
            // Allowed in the settings, but the phone has no fix yet.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            // The second tap goes to the routing sheet without answering any prompt.
            clickText("مسیریابی تا ماشین")
            waitForText("موقعیت یافت نشد")
            // Without a fix, the Neshan button stays disabled.
            compose.onNode(hasText("مسیریابی با نشان", substring = true)).assertIsNotEnabled()
        }
    }
}

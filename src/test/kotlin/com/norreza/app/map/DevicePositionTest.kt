/*
 * Opens the commands tab for a car with one stored fix, sends the current-location request, and
 * checks the dialog it brings up. The test looks at the rounded coordinates, the speed in km/h,
 * the map marker with the full-precision position, and the dialog's removal on close.
 */
package com.norreza.app.map

import android.Manifest
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.norreza.app.launchApp
import com.norreza.app.storeLogin
import com.norreza.app.stubCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Instant

/** Job: the device-position dialog, opened by the "request location" command with the tracker's fix. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class DevicePositionTest : MapAppTest() {
    @Test
    fun requestedLocationShowsOnTheDialogsMap() {
        val car = MapFixture()
        // The stub server answers this car's init-complete POST for the user's token with no body.
        stubCall("POST", "devices/${car.deviceId}/init-complete", null, car.user.token)
        car.report(35.7001234, 51.4005678, Instant.now().minusSeconds(60), speed = 20.0)
        storeLogin(car.user)
        // The location request goes by SMS, so both SMS permissions are granted before launch.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS)
        launchApp().use {
            clickText("دستورات")
            waitForText("هشدار ACC", 20_000)
            // More than one scrollable can contain the command list, so the last one is scrolled
            // to the location command.
            compose.onAllNodes(hasScrollAction() and hasAnyDescendant(hasText("هشدار ACC", substring = true))).onLast()
                .performScrollToNode(hasText("دریافت موقعیت فعلی", substring = true))
            clickText("دریافت موقعیت فعلی")
            // Coordinates show to six decimals, so 35.7001234 reads 35.700123 and 51.4005678 reads
            // 51.400568.
            waitForText("35.700123, 51.400568")
            // The reported 20.0 shows as 37 km/h, which matches 20 × 1.852, a conversion from
            // knots.
            waitForText("37 km/h")
            compose.onNode(hasAnyAncestor(isDialog()) and hasText("آخرین موقعیت", substring = true)).assertExists()
            // Dialogs shown earlier may still hold map views, so only the one attached to a window
            // is taken as the open dialog's map.
            val map = ShadowDialog.getShownDialogs().flatMap { findMapViews(it.window!!.decorView) }.single { it.isAttachedToWindow }
            val marker = map.overlays.filterIsInstance<Marker>().single { it.id == "car" }
            // The marker keeps the unrounded latitude, to within 1e-9.
            assertEquals(35.7001234, marker.position.latitude, 1e-9)
            assertEquals("Peugeot", marker.title)
            compose.onNode(hasAnyAncestor(isDialog()) and hasText("بستن", substring = true) and hasClickAction()).performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("35.700123", substring = true)).fetchSemanticsNodes().isEmpty() }
        }
    }
}

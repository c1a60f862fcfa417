package com.norreza.app.map

import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import com.norreza.app.map.presentation.ui.startOfTodayTehranMillis
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.config.Configuration
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Geofence
import stubs.StubServers
import java.time.Instant

/** Job: the map tab shows the selected car's last position, today's route, its events and geofences; the engine switch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class LiveMapTest : MapAppTest() {
    @After fun defaultMapConfig() { StubServers.current().state.mapConfig = null }

    @Test
    fun showsTodaysRouteEventsAndGeofencesAndOpensATappedEvent() {
        val car = MapFixture()
        // Fixes in the last minutes (never before Tehran's midnight, where "today" starts).
        val start = maxOf(Instant.now().minusSeconds(300), Instant.ofEpochMilli(startOfTodayTehranMillis() + 1000))
        car.report(35.700, 51.400, start)
        car.report(35.705, 51.410, start.plusSeconds(10), event = "ignitionOn")
        car.report(35.710, 51.420, start.plusSeconds(20), speed = 70.0, event = "deviceOverspeed")
        car.report(35.715, 51.430, start.plusSeconds(30), event = "deviceStopped")
        StubServers.current().state.geofences += listOf(
            Geofence(9001, car.deviceId, "square", "POLYGON ((35.70 51.40, 35.70 51.44, 35.72 51.44, 35.72 51.40, 35.70 51.40))"),
            Geofence(9002, car.deviceId, "circle", "CIRCLE (35.71 51.42, 500)"),
            Geofence(9003, car.deviceId, "line", "POLYGON ((35.70 51.40, 35.71 51.41))"),
        )
        openMap(car).use { scenario ->
            compose.waitUntil(10_000) { scenario.mapView().overlays.filterIsInstance<Polygon>().isNotEmpty() }
            val map = scenario.mapView()
            val carMarker = map.overlays.filterIsInstance<Marker>().single { it.id == "car" }
            assertEquals(35.715, carMarker.position.latitude, 1e-9)
            assertEquals(51.430, carMarker.position.longitude, 1e-9)
            assertEquals(4, map.overlays.filterIsInstance<Polyline>().single().actualPoints.size)
            assertEquals(3, map.overlays.filterIsInstance<Marker>().count { it.id != "car" })
            // The 2-point polygon is dropped; the circle becomes a 33-point ring.
            assertEquals(listOf(5, 33), map.overlays.filterIsInstance<Polygon>().map { it.actualPoints.size }.sorted())

            // A tap next to the overspeed fix opens its card.
            val tap = map.projection.toPixels(GeoPoint(35.7101, 51.4201), null)
            map.overlays.filterIsInstance<MapEventsOverlay>().single()
                .onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, tap.x.toFloat(), tap.y.toFloat(), 0), map)
            waitForText("سرعت از حد مجاز عبور کرد")
            waitForText("سرعت بالا")
        }
    }

    @Test
    fun switchesToTheSecondEngineWithItsKey() {
        StubServers.current().state.mapConfig = Json.parseToJsonElement(
            """{"providers": {"osm": {"enabled": true, "api_key": null, "name": "نقشه ۱"},
               "mapir": {"enabled": true, "api_key": "key-7", "name": "نقشه ۲"}}, "forced_engine": null}""").jsonObject
        val car = MapFixture()
        car.report(35.70, 51.40)
        openMap(car).use { scenario ->
            assertEquals("Mapnik", scenario.mapView().tileProvider.tileSource.name())
            // The switcher sits under the pager's edge-swipe strip, which takes touches there: its click action is used.
            waitForText("نقشه ۱")
            compose.onNode(hasText("نقشه ۱") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            clickText("نقشه ۲")
            compose.waitUntil(5_000) { scenario.mapView().tileProvider.tileSource.name() == "MapIr" }
            waitForText("نقشه ۲")
            // The key the server sent goes with the tile requests, also after osmdroid loaded its settings.
            assertEquals("key-7", Configuration.getInstance().additionalHttpRequestProperties["x-api-key"])
        }
    }
}

/*
 * Unit checks of the map feature's pure functions, each called directly with fixed inputs: Solar
 * Hijri conversion, history ranges in Tehran time, geofence outlines, navigation links, the shown
 * map engine and route playback. The tests share no state except the Tehran time zone. The date
 * checks depend on the Asia/Tehran zone rules of the JVM's time zone data, and the playback checks
 * trace a single hand-built route through both the frame builder and the clock advance.
 */
package com.norreza.app.map

import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.data.model.MapProviderEntry
import com.norreza.app.map.data.model.MapProvidersConfig
import com.norreza.app.map.data.model.resolveEffectiveEngine
import com.norreza.app.map.data.util.GeofenceAreaParser
import com.norreza.app.map.presentation.MapEngineType.MAPIR
import com.norreza.app.map.presentation.MapEngineType.OSM
import com.norreza.app.map.presentation.RouteHistoryState
import com.norreza.app.map.presentation.ui.HistoryTimeRangePreset
import com.norreza.app.map.presentation.ui.advanceRoutePlaybackMillis
import com.norreza.app.map.presentation.ui.historyRangeMillis
import com.norreza.app.map.presentation.ui.isHistoryRangeValid
import com.norreza.app.map.presentation.ui.navigation.MapNavigationUrls
import com.norreza.app.map.presentation.ui.toPlaybackUi
import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.minus
import io.github.branera.persiandatetime.extensions.toEpochMilliseconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The rules the map's jobs rest on. */
class MapRulesTest {
    /**
     * Reads epoch millis back as Tehran wall-clock dates, so the "today" and noon checks land on
     * Tehran days rather than UTC days.
     */
    private val tehran = TimeZone.of("Asia/Tehran")

    @Test
    fun solarHijriDatesConvertBothWays() {
        // Takes the date's midnight in UTC and divides by 86,400,000 to get a whole epoch day, so
        // 1403/1/1 becomes 2024-03-20.
        fun gregorian(y: Int, m: Int, d: Int) = LocalDate.ofEpochDay(PersianDateTime(y, m, d).toEpochMilliseconds(TimeZone.UTC) / 86_400_000)
        assertEquals(LocalDate.of(2024, 3, 20), gregorian(1403, 1, 1))
        // 1403/12/30 exists and falls on 2025-03-20, the day before 1404/1/1 on the next line.
        assertEquals(LocalDate.of(2025, 3, 20), gregorian(1403, 12, 30))
        assertEquals(LocalDate.of(2025, 3, 21), gregorian(1404, 1, 1))
        // A second year whose last month has a 30th day.
        assertEquals(LocalDate.of(2021, 3, 20), gregorian(1399, 12, 30))
        // Every day of 40 years is the next Gregorian day, and reads back the same at noon in Tehran.
        var day = LocalDate.of(2001, 3, 21)
        // Walks every Persian day of 1380 to 1419 in order, using monthLength, while the Gregorian
        // counter moves one day per step. A wrong month length anywhere shifts every later date,
        // so the check fails at the first bad day. The first pass also pins 1380/1/1 to
        // 2001-03-21.
        for (y in 1380..1419) for (m in 1..12) for (d in 1..PersianDateTime.monthLength(y, m)) {
            assertEquals("$y/$m/$d", day, gregorian(y, m, d))
            // Noon keeps the instant well inside the Tehran day, so the zone offset, or any
            // daylight-saving shift in those years, cannot move it to a neighbouring date.
            val noon = day.atTime(12, 0).atZone(ZoneId.of("Asia/Tehran")).toInstant().toEpochMilli()
            assertEquals(PersianDateTime(y, m, d, 12, 0, 0), PersianDateTime.parse(noon, tehran))
            day = day.plusDays(1)
        }
        // Subtracting a day across the year boundary keeps the 08:00 time.
        assertEquals(PersianDateTime(1403, 12, 30, 8, 0, 0), PersianDateTime(1404, 1, 1, 8, 0, 0).minus(1, DateTimeUnit.DAY))
        // Month 7 also has a 30th day, so the day of month is kept.
        assertEquals(PersianDateTime(1404, 7, 30), PersianDateTime(1404, 8, 30).minus(1, DateTimeUnit.MONTH))
    }

    @Test
    fun historyRangesFollowTehranDaysAndRefuseReversedOrLongSpans() {
        // Every range below is computed from this one reading of the clock, so the expected values
        // use the same now.
        val now = System.currentTimeMillis()
        // Fifteen minutes is 900,000 ms back from now, ending at now.
        assertEquals(now - 15 * 60_000L to now, historyRangeMillis(HistoryTimeRangePreset.Minutes15, now))
        // The result is nullable because a custom range with a missing bound returns null.
        val (todayFrom, todayTo) = historyRangeMillis(HistoryTimeRangePreset.Today, now)!!
        // Today starts at Tehran midnight: reading the start back gives now's Tehran date with the
        // time zeroed.
        assertEquals(PersianDateTime.parse(now, tehran).copy(hour = 0, minute = 0, second = 0), PersianDateTime.parse(todayFrom, tehran))
        assertEquals(now, todayTo)
        // Yesterday is a fixed 86,400,000 ms before today's start, up to that start.
        assertEquals(todayFrom - 86_400_000L to todayFrom, historyRangeMillis(HistoryTimeRangePreset.Yesterday, now))
        assertEquals(5L to 9L, historyRangeMillis(HistoryTimeRangePreset.Custom, now, 5L, 9L))
        // Only the start is given, so there is no range at all.
        assertNull(historyRangeMillis(HistoryTimeRangePreset.Custom, now, customFrom = 5L))
        // Thirty days is 2,592,000,000 ms.
        val days30 = 30 * 86_400_000L
        assertTrue(isHistoryRangeValid(now - days30, now))
        // The limit is inclusive: exactly 30 days passes, one millisecond more fails.
        assertFalse(isHistoryRangeValid(now - days30 - 1, now))
        // An end before the start is invalid.
        assertFalse(isHistoryRangeValid(now, now - 1))
    }

    @Test
    fun geofenceAreasBecomeOutlines() {
        // Each pair is read as latitude then longitude. The ring is not closed, so three pairs
        // give three points.
        assertEquals(listOf(LatLng(35.7, 51.4), LatLng(35.7, 51.44), LatLng(35.72, 51.44)),
            GeofenceAreaParser.parse("POLYGON ((35.7 51.4, 35.7 51.44, 35.72 51.44))"))
        // The keyword matches in lower case, and the unreadable pair is dropped, leaving two
        // points.
        assertEquals(2, GeofenceAreaParser.parse("polygon ((35.7 51.4, x y, 35.72 51.44))").size)
        // Only polygons and circles with a radius give an outline.
        assertEquals(emptyList<LatLng>(), GeofenceAreaParser.parse("LINESTRING (35.7 51.4, 35.72 51.44)"))
        assertEquals(emptyList<LatLng>(), GeofenceAreaParser.parse("CIRCLE (35.71 51.42)"))
        // Center at 35.71, 51.42 with a 500 m radius.
        val circle = GeofenceAreaParser.parse("CIRCLE (35.71 51.42, 500)")
        // 33 points, the last repeating the first to close the ring.
        assertEquals(33, circle.size)
        assertEquals(circle.first(), circle.last())
        for (p in circle) {
            // The haversine distance on a 6,371 km sphere puts every point within 0.5 m of 500 m
            // from the center.
            val a = sin(Math.toRadians(p.latitude - 35.71) / 2).pow(2) +
                cos(Math.toRadians(35.71)) * cos(Math.toRadians(p.latitude)) * sin(Math.toRadians(p.longitude - 51.42) / 2).pow(2)
            assertEquals(500.0, 2 * 6_371_000.0 * asin(sqrt(a)), 0.5)
        }
    }

    @Test
    fun navigationLinksGoFromMeToTheCar() {
        val me = LatLng(35.75, 51.35)
        val car = LatLng(35.7, 51.4)
        // The Neshan app link puts latitude before longitude and drives (vehicle=d).
        assertEquals("https://nshn.ir/?origin=35.75,51.35&destination=35.7,51.4&vehicle=d", MapNavigationUrls.neshanAndroidAppDirections(me, car))
        // Balad puts longitude first: origin 51.35,35.75.
        assertEquals("https://balad.ir/directions/driving?origin=51.35,35.75&destination=51.4,35.7", MapNavigationUrls.balad(me, car))
    }

    @Test
    fun shownEngineIsTheForcedThenTheChosenThenTheFirstEnabled() {
        // Builds a config from the two providers' enabled flags and an optional forced engine
        // name.
        fun config(osm: Boolean, mapir: Boolean, forced: String? = null) =
            MapProviderConfig(MapProvidersConfig(MapProviderEntry(osm), MapProviderEntry(mapir)), forced)
        // The forced name matches regardless of case and overrides the chosen OSM.
        assertEquals(MAPIR, resolveEffectiveEngine(OSM, config(osm = true, mapir = true, forced = "MapIr")))
        // A forced engine that is disabled is ignored, so the chosen OSM stays.
        assertEquals(OSM, resolveEffectiveEngine(OSM, config(osm = true, mapir = false, forced = "mapir")))
        // With the chosen engine disabled, the first enabled one is used.
        assertEquals(MAPIR, resolveEffectiveEngine(OSM, config(osm = false, mapir = true)))
        // With nothing enabled, the result is OSM even when MAPIR was chosen.
        assertEquals(OSM, resolveEffectiveEngine(MAPIR, config(osm = false, mapir = false)))
    }

    @Test
    fun playbackMovesAlongTheRouteAndSkipsGaps() {
        // Turns a UTC time of day on 2024-04-04 into epoch millis.
        fun ms(utc: String) = Instant.parse("2024-04-04T${utc}Z").toEpochMilli()
        fun fix(lat: Double, lon: Double, utc: String, speed: Double = 0.0) = TraccarRoutePointResponse(0, 1, lat, lon, "2024-04-04T${utc}Z", speed)
        // Two fixes a minute apart, a 20-minute gap, then two more a minute apart. The first leg
        // runs due north.
        val route = listOf(fix(35.70, 51.40, "10:00:00", 10.0), fix(35.72, 51.40, "10:01:00", 20.0),
            fix(35.80, 51.50, "10:21:00"), fix(35.81, 51.50, "10:22:00")).toImmutableList()
        // Playback covers 10:00 to 10:22 and stands at 10:00:30, half-way along the first minute.
        val state = RouteHistoryState(route, persistentListOf(), ms("10:00:00"), ms("10:22:00"), ms("10:00:30"), false)
        val frame = state.toPlaybackUi()
        // Half-way between 35.70 and 35.72 is 35.71.
        assertEquals(35.71, frame.carPosition!!.latitude, 1e-9)
        // Moving due north gives course 0.
        assertEquals(0.0, frame.carCourse, 1e-6)
        // Speed is interpolated as well, 10 and 20 giving 15, then converted from knots: 15 ×
        // 1.852 = 27.78 km/h.
        assertEquals(15 * 1.852, frame.carSpeedKmh, 1e-9)
        // 30 s to the second fix, the 20-minute gap for free, then 30 s more; the end stops it.
        assertEquals(ms("10:21:30"), advanceRoutePlaybackMillis(ms("10:00:30"), 60_000, route))
        // 600,000 ms from 10:21:30 stops at the last fix, 10:22:00.
        assertEquals(ms("10:22:00"), advanceRoutePlaybackMillis(ms("10:21:30"), 600_000, route))
        // Inside the gap the car waits at the fix before it.
        assertEquals(LatLng(35.72, 51.40), state.copy(currentMillis = ms("10:10:00")).toPlaybackUi().carPosition)
    }
}

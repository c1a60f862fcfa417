/*
 * A single end-to-end Robolectric test of route history. The car reports four fixes five minutes
 * apart starting 40 minutes ago, the third a stop event. The test first picks a custom range of
 * more than 30 days and sees it refused. It then plays back the one-hour preset, checking the car
 * overlay's position, the stop marker, a write to shared preferences, seeking, a speed change,
 * play and pause, hiding stops and leaving playback.
 */
package com.norreza.app.map

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.map.platform.PlaybackCarOverlay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant

/** Job: route history from the map tab: a refused custom range, then a preset played back with seek, speed and stops. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class RouteHistoryTest : MapAppTest() {
    @Test
    fun refusesALongCustomRangeThenPlaysAPresetBack() {
        val car = MapFixture()
        // Starting 40 minutes back keeps all four fixes, the last one 25 minutes ago, inside the
        // one-hour preset.
        val start = Instant.now().minusSeconds(40 * 60)
        car.report(35.700, 51.400, start, speed = 20.0)
        car.report(35.705, 51.410, start.plusSeconds(300), speed = 30.0)
        // This fix carries the stop event and becomes the only Marker checked below.
        car.report(35.710, 51.420, start.plusSeconds(600), event = "deviceStopped")
        car.report(35.715, 51.430, start.plusSeconds(900), speed = 25.0)
        // Limits node matches to the date picker dialog.
        val inDialog = hasAnyAncestor(isDialog())
        fun described(text: String) = hasContentDescription(text, substring = true)
        openMap(car).use { scenario ->
            clickText("ردیابی مسیر ۲۴ ساعت اخیر")
            clickText("بازه دلخواه")
            compose.onNode(hasContentDescription("Drag handle")).performClick()
            compose.waitForIdle()
            // From: the 1st of the month two months back, more than 30 days before now.
            compose.onAllNodes(inDialog and hasText("۱۴", substring = true) and hasClickAction())[0].performClick()
            // The month arrows are the dialog's buttons with neither text nor a description. The
            // first one is tapped twice.
            val chevrons = compose.onAllNodes(inDialog and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))
            chevrons[0].performClick()
            chevrons[0].performClick()
            // Picks the day labelled 1 in that month.
            compose.onNode(hasText("1") and hasClickAction()).performClick()
            clickText("تایید")
            clickText("نمایش مسیر")
            // The range is refused with the 30-day error message.
            waitForText("بازه زمانی نامعتبر است (حداکثر ۳۰ روز)")

            clickText("۱ ساعت")
            clickText("نمایش مسیر")
            // The default speed label shows that playback has opened.
            waitForText("×۱۰")
            compose.waitUntil(5_000) { scenario.mapView().overlays.any { it is PlaybackCarOverlay } }
            fun car() = scenario.mapView().overlays.filterIsInstance<PlaybackCarOverlay>().single().position
            // Playback starts at the first fix.
            assertEquals(35.700, car().latitude, 1e-9)
            // Only the stop fix gets a Marker.
            assertEquals(1, scenario.mapView().overlays.count { it is Marker })
            // Another screen writing to the same preference store leaves the playback alone.
            runBlocking { GlobalContext.get().get<PreferencesManager>().putString("other_screen", "x") }
            compose.waitForIdle()
            // Still exactly one car overlay, so the playback was neither duplicated nor removed.
            assertEquals(1, scenario.mapView().overlays.count { it is PlaybackCarOverlay })

            // Seek to the middle: 7.5 of the 15 minutes, between the second and third fix.
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
                .performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
            // Half the 15 minutes from the first to the last fix gives 7.5 minutes, latitude
            // 35.7075 by interpolation. The window leaves out both neighbouring fixes, so a seek
            // that snapped to a fix fails.
            compose.waitUntil(5_000) { car().latitude in 35.7051..35.7099 }
            // The paused position to compare against after playing.
            val paused = car()
            clickText("×۱۰")
            clickText("×۵۰")
            // Waits for the speed menu to close, leaving a single ×50 label.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("×۵۰", substring = true)).fetchSemanticsNodes().size == 1 }
            compose.onNode(described("پخش") and hasClickAction()).performClick()
            // Playing moves the car on toward the later fixes.
            compose.waitUntil(5_000) { car().latitude > paused.latitude }
            compose.onNode(described("توقف") and hasClickAction()).performClick()
            // Once paused, the play button is back.
            compose.waitUntil(5_000) { compose.onAllNodes(described("پخش")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch) and
                hasAnySibling(hasText("نمایش توقف‌ها", substring = true))).performClick()
            // Turning the stops switch off removes the stop Marker.
            compose.waitUntil(5_000) { scenario.mapView().overlays.none { it is Marker } }

            // The extra text condition rules out a different clickable node whose label also
            // contains the exit word.
            compose.onNode(hasText("خروج", substring = true) and hasClickAction() and !hasText("حساب", substring = true)).performClick()
            waitForText("مسیریابی تا ماشین")
            // Leaving history removes the playback car from the main map.
            compose.waitUntil(5_000) { scenario.mapView().overlays.none { it is PlaybackCarOverlay } }
        }
    }
}

/*
 * A Robolectric test of the notifications list. Four events are reported at 40 days, 2 hours, 1
 * hour and 30 minutes ago. The screen is opened from the last top-bar icon, and the test checks
 * that the list is newest first, drops the old and the offline events, and marks two items unread.
 * After going back, a new sos alarm is reported and must appear first as the only unread item.
 */
package com.norreza.app.notifications

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.norreza.app.AppTest
import com.norreza.app.addStubDevice
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import java.time.Duration
import java.time.Instant

/** The notifications list, opened from the home top bar. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTest() {
    /** The top bar's icon buttons (menu, [G], report, notifications), from the start edge. */
    private fun topBarIcons() = compose.onAllNodes(hasClickAction() and SemanticsMatcher("an icon in the top bar") {
        // An icon here is a clickable node without text whose bottom lies within the top 64 dp,
        // converted to pixels with the node's density.
        SemanticsProperties.Text !in it.config && it.boundsInRoot.bottom <= it.layoutInfo.density.density * 64
    }).fetchSemanticsNodes().sortedBy { it.boundsInRoot.left }

    private fun top(text: String) = compose.onNode(hasText(text, substring = true)).fetchSemanticsNode().boundsInRoot.top

    private fun unreadDots() = compose.onAllNodes(SemanticsMatcher("an unread dot") {
        // An unread dot is a circle-shaped node exactly 10 dp wide.
        it.config.getOrNull(SemanticsProperties.Shape) == CircleShape && it.size.width == (it.layoutInfo.density.density * 10).toInt()
    }).fetchSemanticsNodes().size

    @Test
    fun listsTheLast30DaysOfEventsNewestFirstFilteredAndUnreadUntilOpened() {
        val user = registerStubUser()
        // The random suffix keeps device IDs distinct from one run to the next.
        val uniqueId = "35693803564" + (1000..9999).random()
        addStubDevice(user, name = "MyCar", uniqueId = uniqueId)
        val state = StubServers.current().state
        val now = Instant.now()
        for ((ago, event) in listOf(Duration.ofDays(40) to "geofenceEnter", Duration.ofHours(2) to "ignitionOn",
            Duration.ofHours(1) to "deviceOverspeed", Duration.ofMinutes(30) to "deviceOffline")) {
            state.reportPosition(uniqueId, 35.7, 51.4, fixTime = now.minus(ago), event = event)
        }
        storeLogin(user)
        launchApp().use {
            // Waits until the last icon, the notifications button, exists and is enabled.
            compose.waitUntil(10_000) { topBarIcons().lastOrNull()?.config?.contains(SemanticsProperties.Disabled) == false }
            compose.onNodeWithId(topBarIcons().last().id).performClick()
            waitForText("سرعت بیش از حد مجاز")
            // A smaller top means higher on screen: the 1-hour overspeed sits above the 2-hour
            // ignition event.
            assertTrue(top("سرعت بیش از حد مجاز") < top("روشن شدن موتور"))
            // The 40-day-old geofence event is past the 30-day window, and the offline event is
            // filtered out.
            compose.onAllNodes(hasText("دستگاه آفلاین") or hasText("ورود به محدوده")).fetchSemanticsNodes().let { assertTrue(it.isEmpty()) }
            // Both listed events start unread.
            assertEquals(2, unreadDots())
            // Opened, they count as read; an event that comes later is unread on the next visit.
            Espresso.pressBack()
            state.reportPosition(uniqueId, 35.7, 51.4, fixTime = Instant.now(), alarm = "sos")
            // Waits for the top bar to come back after returning home.
            compose.waitUntil(10_000) { topBarIcons().size >= 3 }
            compose.onNodeWithId(topBarIcons().last().id).performClick()
            waitForText("آژیر")
            // Opening the list earlier marked the older two as read, so only the alarm is unread.
            compose.waitUntil(10_000) { unreadDots() == 1 }
            assertTrue(top("آژیر") < top("سرعت بیش از حد مجاز"))
        }
    }
}

/**
 * Finds a node again by the semantics id taken from a fetched node.
 */
private fun androidx.compose.ui.test.junit4.ComposeTestRule.onNodeWithId(id: Int) =
    onNode(SemanticsMatcher("id $id") { it.id == id })

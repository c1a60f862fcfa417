/*
 * Checks that the first-run showcase of the home's remote buttons runs once. It steps through four
 * screens counted n/4 and stores its completion in the preferences. A relaunch must not show it
 * again.
 */
package com.norreza.app.home

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: the first-run showcase of the four remote buttons, shown once and stored as completed. */
@RunWith(RobolectricTestRunner::class)
class HomeShowcaseTest : AppTest() {
    @Test
    fun showcaseWalksTheFourRemoteButtonsOnce() {
        val user = registerStubUser()
        addReportingDevice(user, "Show Car")
        storeLogin(user)
        // showcase = false leaves the completed flag unset, so the showcase starts.
        skipFirstRunPrompts(showcase = false)
        launchApp().use {
            for (step in 1..4) {
                waitForText("$step/4", 30_000)
                // Each step advances through the clickable node beside its n/4 counter.
                compose.onNode(hasClickAction() and hasAnySibling(hasText("$step/4"))).performClick()
            }
            waitFor { compose.onAllNodes(hasText("/4", substring = true)).fetchSemanticsNodes().isEmpty() }
            // The completed flag is polled, since it may be stored after the last counter
            // disappears.
            waitFor { runBlocking { preferences().getHomeRemoteShowcaseCompleted().first() } }
        }
        launchApp().use {
            waitForShown("Show Car", 30_000)
            // waitForText throwing after 3 s is the pass: no step counter appears on the second
            // launch.
            assertTrue(runCatching { waitForText("1/4", 3_000) }.isFailure)
        }
    }
}

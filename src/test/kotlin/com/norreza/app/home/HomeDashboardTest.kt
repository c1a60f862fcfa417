/*
 * Drives the launched app against the stub servers to check the home dashboard, waiting on screen
 * text, the widget snapshot file and the HomeViewModel's state. Each test starts from a
 * registered, stored login with the first-run prompts skipped. The main looper's clock is moved on
 * by hand to fire the 30 s refresh. Stopping the stub servers forces the offline path, and a
 * finally block restarts them. The second test checks the prompts shown with no device and then
 * with one that is not initialized.
 */
package com.norreza.app.home

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.addStubDevice
import com.norreza.app.common.UiState
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.startStubServers
import com.norreza.app.storeLogin
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.time.Duration

/** Job 1: the dashboard of the selected device, its refresh every 30 s, the stale cache offline, and its prompts. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest : AppTest() {
    @Test
    fun dashboardFollowsTheLatestReportAndKeepsTheCacheOffline() {
        val user = registerStubUser()
        // The widget reports km/h: 27 knots × 1.852 ≈ 50, the value the wait below expects.
        val id = addReportingDevice(user, "Blue Car", speedKnots = 27.0)
        storeLogin(user)
        skipFirstRunPrompts()
        launchApp().use { scenario ->
            waitForShown("Blue Car", 30_000)
            waitForShown("آنلاین")
            waitFor { widgetSnapshot()?.get("speedKmh")?.jsonPrimitive?.int == 50 }

            // A new report reaches the dashboard with the refresh 30 s later.
            val device = StubServers.current().state.devices.single { it.id == id }
            // At 54 knots, twice the first speed, the widget's 100 km/h proves this report reached
            // the dashboard.
            StubServers.current().state.reportPosition(device.uniqueId, 35.8, 51.5, speed = 54.0)
            // Robolectric's paused main looper runs the 30 s refresh only once its clock is
            // advanced this far.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            waitFor { widgetSnapshot()?.get("speedKmh")?.jsonPrimitive?.int == 100 }
            val viewModel = scenario.homeViewModel()
            // The view model's dashboard must carry the stub device's lastReportAt as its
            // lastUpdate string.
            waitFor {
                (viewModel.uiModel.value.homeState as? UiState.Success)?.value?.device?.lastUpdate == device.lastReportAt.toString()
            }

            // With the servers down, the next refresh keeps the cached dashboard, marked stale.
            StubServers.stop()
            // The finally restarts the stubs even when a wait fails, so later tests find them
            // running.
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
                // The longer timeout gives the refresh time to fail against the stopped servers
                // before the stale mark is set.
                waitFor(15_000) { viewModel.uiModel.value.isOfflineStale }
                waitForShown("Blue Car")
            } finally {
                startStubServers()
            }
        }
    }

    @Test
    fun promptsToAddADeviceThenToInitializeIt() {
        val user = registerStubUser()
        storeLogin(user)
        skipFirstRunPrompts()
        launchApp().use {
            waitForShown("برای شروع، ردیاب خودرو را اضافه کنید", 30_000)
            // Without a device, report and notifications are disabled.
            compose.onAllNodes(topBarButton and isNotEnabled()).assertCountEquals(2)
            // Substring plus click action picks the clickable prompt button, and onShown keeps to
            // the node on screen.
            onShown(hasText("افزودن دستگاه", substring = true) and hasClickAction()).performClick()
            waitForText("مدیریت دستگاه‌ها")
        }
        // No init-complete call follows, unlike addReportingDevice, so the relaunched home finds a
        // device that is not initialized.
        addStubDevice(user, name = "New Car")
        launchApp().use {
            waitForShown("دستگاه آماده نیست", 30_000)
            onShown(hasText("راه‌اندازی", substring = true) and hasClickAction()).performClick()
            // The page opened from the prompt is titled with the device's name.
            waitForText("راه‌اندازی New Car")
        }
    }
}

/*
 * Checks three things about the notification switches. A switch saves its new value on the stub
 * server, a switch the platform keeps off cannot be turned on, and a change made while the servers
 * are down springs back. The stub user is looked up once and its preference map is read live, so
 * the waits see later writes.
 */
package com.norreza.app.settings

import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.startStubServers
import com.norreza.app.storeLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers

/** The per-event notification switches, opened from the settings tab. */
@RunWith(RobolectricTestRunner::class)
class DeviceNotificationSettingsTest : AppTest() {
    @Test
    fun savesAToggleOnTheServerAndRollsItBackWhenTheServerFails() {
        val user = registerStubUser()
        val stubUser = StubServers.current().state.userByPhone(user.phone)!!
        storeLogin(user)
        launchApp().use {
            openSettings()
            settingsRow("تنظیمات اعلان دستگاه").performClick()
            waitForText("روشن شدن موتور")
            waitForSwitch("روشن شدن موتور", on = true)
            switchOf("روشن شدن موتور").performClick()
            waitForSwitch("روشن شدن موتور", on = false)
            // The switch alone proves only the local state; this waits for the value stored on the
            // server.
            compose.waitUntil(10_000) { stubUser.eventPreferences["ignitionOn"] == false }
            // An event the platform turns off stays off.
            settingsRow("دستگاه آفلاین")
            waitForSwitch("دستگاه آفلاین", on = false)
            switchOf("دستگاه آفلاین").performClick()
            compose.waitForIdle()
            // Clicking a platform-disabled event must not send any preference for it.
            assertFalse("deviceOffline" in stubUser.eventPreferences)
            // The server goes away: the switch flips at once and comes back when the request fails.
            StubServers.stop()
            try {
                settingsRow("خاموش شدن موتور")
                switchOf("خاموش شدن موتور").performClick()
                compose.waitForIdle()
                waitForSwitch("خاموش شدن موتور", on = true)
                assertEquals(null, stubUser.eventPreferences["ignitionOff"])
            } finally {
                // Restarted in finally, so the launch's close and later tests find servers running
                // even when an assertion above fails.
                startStubServers()
            }
        }
    }
}

/*
 * Each test writes version codes into the stub server's shared settings before launching the app,
 * and an @After clears them afterwards.
 */
package com.norreza.app.appupdate

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.espresso.Espresso
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServers

/** A newer version on the server shows the update dialog at launch; the manual check in Settings reports up to date. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class AppUpdateFlowTest : AppTest() {
    /**
     * A getter rather than a stored value, so each access reads the settings of the server that is
     * running now.
     */
    private val settings get() = StubServers.current().state.settings
    private val title = "نسخه جدید آماده است"

    /**
     * Clears both codes after each test, so one test's newer or forced version does not carry into
     * the next test.
     */
    @After fun resetServerVersions() {
        settings.latestVersionCode = null
        settings.minVersionCode = null
    }

    private fun assertUpdateOpensTheDownloadLink() {
        click("به‌روزرسانی")
        // Robolectric records started activities instead of opening them, so the intent fired by
        // the update click can be read back here.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StubServers.current().appBaseUrl + "download/app.apk", opened.dataString)
    }

    @Test
    fun newerVersionShowsTheDialogAndUpdateOpensTheLink() {
        settings.latestVersionCode = 2
        launchApp().use {
            waitForText(title)
            waitForText("1.1.0")
            waitForText("بهبود نمایش مسیر روی نقشه")
            assertUpdateOpensTheDownloadLink()
            // With an optional update, the dialog is expected to close within five seconds of the
            // link opening.
            compose.waitUntil(5_000) { hasNoText(title) }
        }
    }

    @Test
    fun forcedUpdateCannotBeDismissed() {
        settings.latestVersionCode = 2
        settings.minVersionCode = 2
        launchApp().use {
            waitForText(title)
            assertTrue(hasNoText("بعداً"))
            // Back is pressed to show that it does not dismiss a forced dialog; the title must
            // still be shown even after the update click.
            Espresso.pressBack()
            assertUpdateOpensTheDownloadLink()
            compose.waitForIdle()
            assertFalse(hasNoText(title))
        }
    }

    @Test
    fun manualCheckSaysUpToDate() {
        // Stores a login so that the app opens on the home shell, where the settings tab is.
        storeLogin(registerStubUser())
        launchApp().use {
            click("تنظیمات", Role.Tab)
            waitForText("بررسی به‌روزرسانی")
            // performScrollTo brings the check entry into view before the click.
            compose.onNode(hasText("بررسی به‌روزرسانی", substring = true) and hasClickAction()).performScrollTo().performClick()
            waitForText("برنامه به‌روز است")
            // With no version codes set, the manual check must not open the update dialog.
            assertTrue(hasNoText(title))
        }
    }
}

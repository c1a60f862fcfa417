/*
 * Runs the settings tab from a fresh launch against the stub servers and checks what it shows and
 * what it changes on the server or in stored preferences. Each test registers a stub user, stores
 * its login and launches the app. Some tests launch a second time to prove a choice survives a
 * restart. The biometric offer appears only on the tab's first visit, so later launches pass
 * declineOffer = false.
 */
package com.norreza.app.settings

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import stubs.StubServers
import stubs.daysRemaining

/** The settings tab from the app's start, against the stub servers. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /**
     * A getter, so every read goes to the current stub server.
     */
    private val state get() = StubServers.current().state

    @Test
    fun showsDaysRemainingAndKeepsTheDarkThemeAfterARestart() {
        val user = registerStubUser()
        val id = addStubDevice(user)
        // Computed from the stub's own end date with the same helper, so the label below matches
        // exactly; it must be positive for the days-remaining text to appear.
        val days = daysRemaining(state.devices.first { it.id == id }.subscriptionEndsAt)
        assertTrue(days > 0)
        storeLogin(user)
        launchApp().use {
            openSettings()
            waitForText("$days روز مانده")
            settingsRow("حالت تاریک")
            switchOf("حالت تاریک").performClick()
            waitForSwitch("حالت تاریک", on = true)
        }
        launchApp().use {
            // The offer was declined in the first launch and does not come back, so declining
            // again would wait for text that never shows.
            openSettings(declineOffer = false)
            settingsRow("حالت تاریک")
            waitForSwitch("حالت تاریک", on = true)
        }
    }

    @Test
    fun offersBiometricUnlockOnceAndTurnsItOnThroughThePromptAndOff() {
        storeLogin(registerStubUser())
        launchApp().use {
            openSettings(declineOffer = false)
            waitForText("ورود با اثر انگشت")
            button("فعال کردن").performClick()
            // The system prompt opens once the offer has closed; until it answers, the unlock stays off.
            compose.waitUntil(10_000) { compose.waitForIdle(); ShadowBiometricPrompt.getCurrentPrompt() != null }
            assertEquals("تایید هویت", ShadowBiometricPrompt.getCurrentPrompt()!!.title.toString().trim())
            settingsRow("قفل با اثر انگشت")
            // The switch stays off while the prompt is open; only the successful authentication
            // below turns it on.
            waitForSwitch("قفل با اثر انگشت", on = false)
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            waitForSwitch("قفل با اثر انگشت", on = true)
            switchOf("قفل با اثر انگشت").performClick()
            waitForSwitch("قفل با اثر انگشت", on = false)
        }
        launchApp().use {
            openSettings(declineOffer = false)
            compose.waitForIdle()
            // Once accepted, the offer is not shown on the next launch either.
            compose.onAllNodes(hasText("ورود با اثر انگشت", substring = true)).assertCountEquals(0)
        }
    }

    @Test
    fun changesTheDeviceSimAfterTheDialogChecks() {
        val user = registerStubUser()
        val id = addStubDevice(user, phone = "09350000001")
        storeLogin(user)
        launchApp().use {
            openSettings()
            waitForText("09350000001")
            button("تغییر").performClick()
            waitForText("شماره فعلی")
            val field = compose.onNode(hasSetTextAction())
            // Each pair is an input and the error it must show: not a mobile number, the user's
            // own number, the SIM already in the device. In each case the submit button stays
            // disabled.
            for ((input, error) in listOf("08123456789" to "شماره موبایل معتبر نیست", user.phone to "نباید با شماره موبایل خودتان",
                "09350000001" to "شماره جدید با شماره فعلی یکی است")) {
                field.performTextReplacement(input)
                waitForText(error)
                button("ثبت").assertIsNotEnabled()
            }
            // Dashes and spaces are accepted and stripped, so the server stores 09350000002.
            field.performTextReplacement("0935-000 0002")
            button("ثبت").performClick()
            waitForText("09350000002")
            // The dialog's current-number line vanishes once the change is saved.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("شماره فعلی", substring = true)).fetchSemanticsNodes().isEmpty() }
            assertEquals("09350000002", state.devices.first { it.id == id }.phone)
        }
    }

    @Test
    fun showsAboutAndSupportChecksForUpdatesAndLogsOutAfterConfirming() {
        val user = registerStubUser()
        storeLogin(user)
        launchApp().use {
            openSettings()
            settingsRow("بررسی به‌روزرسانی").performClick()
            waitForText("برنامه به‌روز است")
            // The up-to-date message goes away by itself.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("برنامه به‌روز است", substring = true)).fetchSemanticsNodes().isEmpty() }
            settingsRow("درباره ما").performClick()
            waitForText("نسخه برنامه: 1.0.0")
            Espresso.pressBack()
            settingsRow("پشتیبانی").performClick()
            waitForText("تماس تلفنی")
            button("۰۹۰۰۱۲۳۴۵۶۷").performClick()
            // The support number is shown with Persian digits but dials with ASCII digits.
            assertEquals("tel:09001234567", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
            Espresso.pressBack()
            settingsRow("خروج از حساب").performClick()
            waitForText("بله، خارج شو")
            button("بله، خارج شو").performClick()
            waitForText("شماره موبایل")
            // Logging out revokes this login's session on the server.
            assertTrue(state.sessions.single { it.token == user.token }.revoked)
        }
    }
}

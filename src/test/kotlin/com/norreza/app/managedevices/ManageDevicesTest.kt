/*
 * Checks device management end to end, through the running app against the stub servers. One test
 * lists and deletes devices and watches the selected device move on. The other adds a device
 * through the multi-step form: its field checks, the server's refusal of a used IMEI, and the
 * free-trial offer that leads to the init screen. The helpers hold the navigation and confirm
 * steps both tests share, read the selection from the app's PreferencesManager in Koin, and make
 * IMEIs the form accepts.
 */
package com.norreza.app.managedevices

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.norreza.app.AppTest
import com.norreza.app.addStubDevice
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import androidx.compose.ui.test.hasAnySibling
import com.norreza.app.data.local.pref.PreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import stubs.StubServers
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlin.random.Random
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManageDevicesTest : AppTest() {
    private fun openManageDevices() {
        waitForText("تنظیمات")
        compose.onNode(hasText("تنظیمات", substring = true) and hasClickAction()).performClick()
        // The manage-devices entry may be off screen, so the first scrollable container is
        // scrolled to it before the click.
        compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("مدیریت دستگاه‌ها", substring = true))
        compose.onNode(hasText("مدیریت دستگاه‌ها", substring = true) and hasClickAction()).performClick()
    }

    private fun submit() {
        compose.onNode(hasText("ثبت دستگاه", substring = true) and hasClickAction()).performClick()
        waitForText("اطلاعات دستگاه را تایید کنید")
        // Submitting opens a confirm dialog, and the form is sent only after Confirm.
        compose.onNode(hasText("Confirm") and hasClickAction()).performClick()
    }

    /**
     * Reads the stored selection from the PreferencesManager the running app gets from Koin,
     * blocking the test thread on the suspend call.
     */
    private fun selectedDeviceId() = runBlocking { GlobalContext.get().get<PreferencesManager>().getSelectedDeviceId() }

    /** A random 15-digit IMEI whose last digit is its Luhn check digit. */
    private fun luhnImei(): String {
        val body = (1..14).map { Random.nextInt(10) }
        // Computes the Luhn sum of the 14 body digits, counted from the right. Digits at even
        // index are doubled, and 9 is taken off when the result is over 9, e.g. 7 becomes 14 and
        // then 5. The check digit brings the sum to a multiple of 10, so a sum of 43 gives 7 and a
        // sum of 40 gives 0.
        val sum = body.reversed().mapIndexed { i, d -> if (i % 2 == 0) (d * 2).let { if (it > 9) it - 9 else it } else d }.sum()
        return body.joinToString("") + (10 - sum % 10) % 10
    }

    @Test
    fun listsAndDeletesDevices() {
        val user = registerStubUser()
        val first = addStubDevice(user, name = "First Car")
        val second = addStubDevice(user, name = "Second Car")
        addStubDevice(user, name = "Third Car")
        storeLogin(user)
        launchApp().use {
            openManageDevices()
            waitForText("Second Car")
            // The first device added starts out as the selected one.
            waitFor { selectedDeviceId() == first }
            // Clicks the clickable node next to the First Car text, which brings up that device's
            // delete confirmation.
            compose.onNode(hasClickAction() and hasAnySibling(hasText("First Car"))).performClick()
            waitForText("حذف دستگاه")
            compose.onNode(hasText("حذف", substring = true) and hasClickAction()).performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("First Car")).fetchSemanticsNodes().isEmpty() }
            waitForText("Second Car")
            assertTrue(StubServers.current().state.devices.none { it.id == first })
            // Once the selected device is deleted, the selection moves to the second device.
            assertEquals(second, selectedDeviceId())
        }
    }

    @Test
    fun addsADeviceWithTheFreeTrialThenOpensItsInit() {
        val user = registerStubUser()
        storeLogin(user)
        val imei = luhnImei()
        // This IMEI is registered under another user, so the server treats it as taken.
        val taken = luhnImei().also { addStubDevice(registerStubUser(), uniqueId = it) }
        launchApp().use {
            openManageDevices()
            waitForText("هنوز دستگاهی ندارید")
            // The home screen, whose drawer has its own add button, may still be on its way out.
            waitFor { compose.onAllNodes(hasText("افزودن دستگاه", substring = true) and hasClickAction()).fetchSemanticsNodes().size == 1 }
            compose.onNode(hasText("افزودن دستگاه", substring = true) and hasClickAction()).performClick()
            waitForText("GT06")
            compose.onNode(hasText("بعدی", substring = true) and hasClickAction()).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("My Car")
            compose.onNode(hasText("بعدی", substring = true) and hasClickAction()).performClick()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput(taken)
            compose.onAllNodes(hasSetTextAction())[1].performTextInput(user.phone)
            // Using the user's own number as the tracker SIM shows the own-number error and keeps
            // submit disabled until another number replaces it.
            waitForText("نباید با شماره موبایل خودتان یکی باشد")
            compose.onNode(hasText("ثبت دستگاه", substring = true) and hasClickAction()).assertIsNotEnabled()
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("09351234567")
            // A used IMEI gets no trial offer; the server refuses it and the sheet shows why.
            submit()
            waitForText("این دستگاه قبلاً ثبت شده است")
            compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(imei)
            submit()
            // The fresh IMEI is accepted and the free-trial offer appears; activating it opens the
            // new device's init screen.
            waitForText("اشتراک رایگان")
            compose.onNode(hasText("فعال کردن رایگان", substring = true) and hasClickAction()).performClick()
            waitForText("راه‌اندازی دستگاه")
            val device = StubServers.current().state.deviceByUniqueId(imei)!!
            // The server's record holds the name and SIM from the form, the model as gt06, and the
            // free-trial flag.
            assertEquals(listOf("My Car", "09351234567", "gt06", true), listOf(device.name, device.phone, device.model, device.isFreeTrial))
        }
    }
}

package com.norreza.app.screenmessage

import androidx.compose.ui.semantics.Role
import androidx.test.espresso.Espresso
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The server's screen message for the Settings tab shows there once; its action opens the plans; it does not return. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class ScreenMessageFlowTest : AppTest() {
    private val messageText = "برای ادامه ردیابی"

    @Test
    fun settingsMessageShowsOnceAndItsActionOpensThePlans() {
        storeLogin(registerStubUser())
        launchApp().use {
            click("تنظیمات", Role.Tab)
            waitForText(messageText)
            // Only the tab it names shows it.
            click("خانه", Role.Tab)
            compose.waitUntil(5_000) { hasNoText(messageText) }
            click("تنظیمات", Role.Tab)
            waitForText(messageText)
            click("مشاهده اشتراک‌ها")
            waitForText("طرح مناسب خود را انتخاب کنید")
            assertTrue(hasNoText(messageText))
            Espresso.pressBack()
            waitForText("نشست‌های فعال")
            compose.waitForIdle()
            assertTrue(hasNoText(messageText))
        }
        // Dismissed for good: not even after the app starts again.
        launchApp().use {
            click("تنظیمات", Role.Tab)
            waitForText("روز مانده")
            compose.waitForIdle()
            assertTrue(hasNoText(messageText))
        }
    }
}

package com.norreza.app.subscriptionplans

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.hasText
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.norreza.app.AppTest
import com.norreza.app.MainActivity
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
import org.robolectric.annotation.Config
import stubs.StubServers

/** Plans -> device -> purchase overview -> Pay opens the gateway -> back in the app the status decides the result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class PurchaseFlowTest : AppTest() {
    /** From Settings to the first plan on the user's only device, then Pay; returns the purchase's tracking number. */
    private fun buyFirstPlan(deviceId: Int): String {
        click("تنظیمات", Role.Tab)
        // Renew, or buy while the days left are not known yet.
        click(hasText("تمدید اشتراک", substring = true) or hasText("خرید اشتراک", substring = true))
        click("انتخاب طرح")
        click("Peugeot")
        waitForText("TN")
        val tn = StubServers.current().state.purchases.last { it.deviceId == deviceId }.trackingNumber
        waitForText(tn)
        waitForText("1,500,000")
        click("پرداخت")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StubServers.current().appBaseUrl + "pay/$tn", opened.dataString)
        return tn
    }

    /** The user leaves for the bank's page and comes back to the app. */
    private fun ActivityScenario<MainActivity>.returnFromGateway() {
        moveToState(Lifecycle.State.STARTED)
        moveToState(Lifecycle.State.RESUMED)
    }

    private fun startLoggedInWithDevice(): Int {
        val user = registerStubUser()
        storeLogin(user)
        return addStubDevice(user, name = "Peugeot")
    }

    @Test
    fun unpaidPurchaseShowsTheFailedScreenOnce() {
        val deviceId = startLoggedInWithDevice()
        launchApp().use { scenario ->
            val tn = buyFirstPlan(deviceId)
            scenario.returnFromGateway()
            waitForText("پرداخت ناموفق")
            waitForText(tn)
            // Back leaves the failed screen for the overview, and neither that nor another resume checks again.
            click("بازگشت به اشتراک‌ها")
            waitForText("پیش‌فاکتور")
            scenario.returnFromGateway()
            compose.waitForIdle()
            assertTrue(hasNoText("پرداخت ناموفق"))
            click("پرداخت")
            scenario.returnFromGateway()
            waitForText("پرداخت ناموفق")
            click("تلاش مجدد")
            waitForText("طرح مناسب خود را انتخاب کنید")
        }
    }

    @Test
    fun paidPurchaseShowsTheSuccessScreenWithTheDates() {
        val deviceId = startLoggedInWithDevice()
        launchApp().use { scenario ->
            val tn = buyFirstPlan(deviceId)
            StubServers.current().state.markPurchasePaid(tn)
            scenario.returnFromGateway()
            waitForText("پرداخت موفق")
            val purchase = StubServers.current().state.purchases.single { it.trackingNumber == tn }
            waitForText(purchase.subscriptionStartAt.toString())
            waitForText(purchase.subscriptionEndAt.toString())
            // Home is the shell again, on the tab the purchase started from.
            click("بازگشت به خانه")
            waitForText("نشست‌های فعال")
        }
    }
}

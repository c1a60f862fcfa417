/*
 * Drives a tracker's SMS init from the home screen through the whole app under Robolectric.
 * RecordingSmsManager records each outgoing text, and deliverSms injects the tracker's replies as
 * received-SMS broadcasts. The tests check which commands go out and when, and how replies,
 * timeouts, a retry and the server's init-complete answer move the screen. The recorded list lives
 * in a companion object shared by every test, so loginWithSmsAllowed clears it before each launch.
 */
package com.norreza.app.managedevices

import android.Manifest
import android.app.PendingIntent
import android.os.Looper
import android.telephony.SmsManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.StubUser
import com.norreza.app.addStubDevice
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.sms.smsReceivedIntent
import com.norreza.app.storeLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSmsManager
import stubs.StubServers
import java.time.Duration

/**
 * ShadowSmsManager that also keeps every text sent, in order (the stock shadow keeps only the last). Robolectric has no
 * SMS service behind SmsManager.divideMessage on SDK 35 ("Sms is not supported"): a short text is one part.
 */
@Implements(SmsManager::class)
class RecordingSmsManager : ShadowSmsManager() {
    /**
     * Returns the whole text as one part; a null text becomes a single empty part.
     */
    @Implementation
    fun divideMessage(text: String?): ArrayList<String> = arrayListOf(text.orEmpty())

    @Implementation
    override fun sendTextMessage(destinationAddress: String?, scAddress: String?, text: String?, sentIntent: PendingIntent?, deliveryIntent: PendingIntent?) {
        // The stock shadow still records its last message. The pair is added after that call,
        // destination first, with null fields stored as empty strings.
        super.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent)
        sent += destinationAddress.orEmpty() to text.orEmpty()
    }

    /**
     * Shared by every shadow instance and every test in the JVM; only callers clear it.
     */
    companion object { val sent = mutableListOf<Pair<String, String>>() }
}

/** The tracker's reply as the phone receives it (international sender form): an SMS_RECEIVED broadcast. */
private fun deliverSms(sim: String, body: String) {
    // The stored SIM is put in the +98 form by dropping its leading digit, e.g. 09351234567
    // becomes +989351234567.
    RuntimeEnvironment.getApplication().sendBroadcast(smsReceivedIntent("+98" + sim.drop(1), body))
    // Runs the main looper's queued work so the broadcast is handled before the caller goes on.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingSmsManager::class])
class DeviceInitTest : AppTest() {
    /** Stores [user]'s login for the app's start, grants the SMS permissions and forgets earlier sent messages. */
    private fun loginWithSmsAllowed(user: StubUser) {
        storeLogin(user)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        // Texts from earlier tests would otherwise stay in the shared list and break the
        // exact-list assertions.
        RecordingSmsManager.sent.clear()
    }

    @Test
    fun initializesADeviceBySmsFromHome() {
        val user = registerStubUser()
        val sim = "09351234567"
        val id = addStubDevice(user, name = "Init Car", phone = sim)
        loginWithSmsAllowed(user)
        launchApp().use {
            waitForText("دستگاه آماده نیست")
            compose.onNode(hasText("راه‌اندازی", substring = true) and hasClickAction()).performClick()
            // Only FACTORY# has gone out at this point, while the screen counts down to the next
            // command.
            waitForText("ارسال فرمان بعدی تا 20")
            assertEquals(listOf(sim to "FACTORY#"), RecordingSmsManager.sent)
            // Advancing the main looper's clock by 20 seconds lets the wait after FACTORY# pass,
            // after which the other four commands are sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            waitForText("در انتظار پاسخ‌ها")
            assertEquals(listOf("FACTORY#", "APN,mcinet#", "SERVER,1,127.0.0.1,5023,0#", "GMT,E,3,30#", "SOS,A,${user.phone}#"),
                RecordingSmsManager.sent.map { it.second })
            // Three OK replies are not enough to answer every step, so after 90 more seconds the
            // screen reports that the tracker did not answer.
            repeat(3) { deliverSms(sim, "OK") }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
            waitForText("ردیاب پاسخ نداد")
            RecordingSmsManager.sent.clear()
            // The retry resends only the SOS command, as the asserted list shows, and one OK then
            // lets the init be finished.
            compose.onNode(hasText("تلاش مجدد", substring = true) and hasClickAction()).performClick()
            assertEquals(listOf(sim to "SOS,A,${user.phone}#"), RecordingSmsManager.sent)
            deliverSms(sim, "OK")
            // The server refusing init-complete keeps the screen ready to complete, with its message.
            val devices = StubServers.current().state.devices
            val device = devices.first { it.id == id }.also { devices.remove(it) }
            waitForText("پایان راه‌اندازی")
            compose.onNode(hasText("پایان راه‌اندازی", substring = true) and hasClickAction()).performClick()
            // With the device removed from the stub server's list, init-complete is refused with
            // the device-not-found message.
            waitForText("دستگاه یافت نشد")
            devices += device
            compose.onNode(hasText("پایان راه‌اندازی", substring = true) and hasClickAction()).performClick()
            waitForText("دستگاه با موفقیت راه‌اندازی شد")
            // The same object put back in the server's list is stamped, so the second try reached
            // the server.
            assertNotNull(device.initCompletedAt)
        }
    }

    @Test
    fun aReplyToALaterStepThatComesFirstStillCounts() {
        val user = registerStubUser()
        val sim = "09351234568"
        addStubDevice(user, name = "TK Car", phone = sim, model = "tk103")
        loginWithSmsAllowed(user)
        launchApp().use {
            waitForText("دستگاه آماده نیست")
            click("راه‌اندازی")
            // Waits for the first command so that the begin reply arrives after it has been sent.
            waitFor { RecordingSmsManager.sent.size == 1 }
            deliverSms(sim, "begin ok")
            // Fifteen seconds on the main looper's clock let the remaining tk103 commands go out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            waitForText("در انتظار پاسخ‌ها")
            // The DNS command sends adminip, then gprs; the tracker answers gprs first.
            listOf("admin ok", "apn ok", "gprs ok", "adminip ok").forEach { deliverSms(sim, it) }
            waitForText("پایان راه‌اندازی")
        }
    }
}

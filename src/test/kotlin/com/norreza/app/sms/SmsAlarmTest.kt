/*
 * Feeds synthetic SMS broadcasts to the app under Robolectric and follows what they start.
 * smsReceivedIntent builds a raw SMS-DELIVER PDU, and receiveSms sends it, runs the main looper
 * and returns the activity the app asked to start, if any. Robolectric only records started
 * activities, so each test launches SmsAlarmActivity itself from that intent. It then checks the
 * activity's labels, sound, vibration and buttons. The second test also checks that a non-alarm
 * reply reaches the SmsHandler waiter instead of opening a screen.
 */
package com.norreza.app.sms

import android.content.Intent
import android.os.Vibrator
import android.provider.Telephony
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.sms.alarm.SmsAlarmActivity
import com.norreza.app.sms.alarm.utils.SmsAlarmSound
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** An SMS as the telephony stack broadcasts it: one SMS-DELIVER PDU (GSM 7-bit) from [sender]. */
fun smsReceivedIntent(sender: String, body: String): Intent {
    // Only digits go into the address; the international type byte 91 is written in the PDU below.
    val digits = sender.filter(Char::isDigit)
    // Semi-octet form: each digit pair is swapped and an odd count gets an F pad, so 989351234567
    // becomes 893915325476.
    val address = (digits + if (digits.length % 2 == 1) "F" else "").chunked(2).joinToString("") { it.reversed() }
    val data = StringBuilder()
    var bits = 0
    var acc = 0
    // Packs 7-bit septets into octets, low bits first, taking each character's code as its septet;
    // "AB" yields 41 in the loop and 21 after it.
    body.forEach { c ->
        acc = acc or (c.code shl bits); bits += 7
        while (bits >= 8) { data.append("%02X".format(acc and 0xFF)); acc = acc ushr 8; bits -= 8 }
    }
    // The leftover bits of the last septet make a final octet.
    if (bits > 0) data.append("%02X".format(acc))
    // Layout: an empty service-centre field, first octet 04, the sender's digit count (12 gives
    // 0C), the address, protocol and coding bytes 00, a fixed seven-octet timestamp, the length in
    // septets and the packed text.
    val pdu = "0004%02X91%s0000%s%02X%s".format(digits.length, address, "52502141030000", body.length, data)
    return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
        .putExtra("pdus", arrayOf<Any>(pdu.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        .putExtra("format", "3gpp")
}

/** SMS_RECEIVED reaches the manifest's SmsReceiver; an alarm opens SmsAlarmActivity over the app (a phone-sized screen). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SmsAlarmTest : AppTest() {
    /**
     * A getter for the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun receiveSms(sender: String, body: String): Intent? {
        app.sendBroadcast(smsReceivedIntent(sender, body))
        // Runs the receiver's work queued on the main looper before the started activity is read.
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun alarmSmsOpensTheAlarmScreenWithSoundAndVibrationUntilDismissed() {
        // Without media info for the alarm sound's source, the shadow player cannot accept it as a
        // data source; the info gives 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, SmsAlarmSound.alarmSoundUri(app)), ShadowMediaPlayer.MediaInfo(1000, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every player the app creates, so single() below also proves that only one was
        // made.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        launchApp().use {
            val alarm = receiveSms("+989351234567", "Door alarm!lat:35.7 long:51.4 speed:40.0 T:25/05/12 14:30")!!
            assertEquals(SmsAlarmActivity::class.java.name, alarm.component?.className)
            // The started activity was only recorded, so it is launched here from the same intent.
            ActivityScenario.launch<SmsAlarmActivity>(alarm).use { scenario ->
                waitForText("درب باز")
                waitForText("۳۵.۷ ، ۵۱.۴")
                waitForText("۴۰ km/h")
                waitForText("۱۴۰۴/۰۲/۲۲ ۱۴:۳۰")
                val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
                assertTrue(vibrator.isVibrating)
                assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)

                compose.onNode(hasText("مسیریابی", substring = true) and hasClickAction()).performClick()
                val maps = shadowOf(app).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, maps.action)
                // The navigation intent searches for the parsed position.
                assertEquals("geo:0,0?q=35.7,51.4", maps.dataString)

                compose.onNode(hasText("متوجه شدم", substring = true) and hasClickAction()).performClick()
                assertTrue(vibrator.isCancelled)
                // Dismissing stops the vibration, ends the player and finishes the activity.
                assertEquals(ShadowMediaPlayer.State.END, players.single().state)
                scenario.onActivity { assertTrue(it.isFinishing) }
            }
        }
    }

    @Test
    fun otherSmsOpensNothingButReachesItsWaiterAndAnAlarmWithoutPositionShowsTheMissingLabel() {
        launchApp().use {
            val handler = GlobalContext.get().get<SmsHandler>()
            // UNDISPATCHED begins collecting at once, before the SMS is sent, so the reply cannot
            // slip past; the timeout keeps a lost reply from hanging the test.
            val reply = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
                withTimeout(10_000) { handler.incomingSms("09351234567").first() }
            }
            // A non-alarm message starts no activity.
            assertNull(receiveSms("+989351234567", "Arm success"))
            assertEquals("Arm success", runBlocking { reply.await() }.body)

            val alarm = receiveSms("+989351234567", "ACC alarm! speed:0")!!
            ActivityScenario.launch<SmsAlarmActivity>(alarm).use {
                waitForText("روشن شدن خودرو")
                waitForText("۰ km/h")
                // The coordinates and the date both show the missing label.
                assertEquals(2, compose.onAllNodes(hasText("—", substring = true)).fetchSemanticsNodes().size)
                // With no position, navigation is disabled.
                compose.onNode(hasText("مسیریابی", substring = true) and hasClickAction()).assertIsNotEnabled()
                compose.onNode(hasText("متوجه شدم", substring = true) and hasClickAction()).performClick()
            }
        }
    }
}

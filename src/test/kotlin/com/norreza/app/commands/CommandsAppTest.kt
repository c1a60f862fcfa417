/*
 * Runs the whole app under Robolectric against the stub servers and drives the commands grid and
 * the home remote through Compose semantics. Each test calls openCommands to register a user and a
 * gt06 tracker, then works inside the launched app by tapping cards and filling dialogs. It checks
 * what leaves the app, either as an SMS captured by the shadow SmsManager or as a command recorded
 * in the stub's traccar state. Tracker replies arrive as SMS_RECEIVED broadcasts from the
 * tracker's number. The app's timers advance only while the main looper is idled, so the waits
 * both move the clock and poll.
 */
package com.norreza.app.commands

import android.Manifest
import android.os.Looper
import android.telephony.SmsManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import com.norreza.app.AppTest
import com.norreza.app.StubUser
import com.norreza.app.addStubDevice
import com.norreza.app.designsystem.ToastManager
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.sms.smsReceivedIntent
import com.norreza.app.storeLogin
import com.norreza.app.stubCall
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.norreza.app.data.local.pref.PreferencesManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSmsManager
import stubs.Device
import stubs.StubServers
import java.time.Duration
import kotlin.random.Random

/** Robolectric has no SMS service behind SmsManager.divideMessage on SDK 35: a short text is one part. */
@Implements(SmsManager::class)
class SinglePartSmsManager : ShadowSmsManager() {
    /**
     * Every text comes back as a single part holding the whole text, and null gives one empty
     * part.
     */
    @Implementation fun divideMessage(text: String?): ArrayList<String> = arrayListOf(text.orEmpty())
}

/** The commands tab from the app's start, against the stub servers; the tracker answers by SMS_RECEIVED. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SinglePartSmsManager::class])
class CommandsAppTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A random 0935 number. Replies are broadcast from its +98 form.
     */
    private val trackerPhone = "0935" + Random.nextInt(1_000_000, 9_999_999)
    private lateinit var device: Device

    /**
     * ToastManager is taken from getInstance and shared, so a toast left by an earlier test is
     * cleared first.
     */
    @Before fun clearToast() = ToastManager.getInstance().clearMessage()

    /** A logged-in user with one set-up gt06 tracker; [online] reports a position so the server can deliver. */
    private fun openCommands(online: Boolean, commandState: JsonObject? = null, onHome: Boolean = false, block: () -> Unit) {
        val user: StubUser = registerStubUser()
        // A fresh 15-digit unique id per call. reportPosition later addresses the device by this
        // id.
        val uniqueId = Random.nextLong(100000000000000, 999999999999999).toString()
        val id = addStubDevice(user, uniqueId = uniqueId, phone = trackerPhone)
        // The device's setup is marked complete on the server before the app loads it.
        stubCall("POST", "devices/$id/init-complete", null, user.token)
        // A given commandState is PUT to the server first, so the grid opens with it.
        commandState?.let { stubCall("PUT", "devices/$id/command-state", it, user.token) }
        if (online) StubServers.current().state.reportPosition(uniqueId, 35.7, 51.4, speed = 20.0)
        // Keeps the stub's device object; serverState reads commandState from it each time.
        device = StubServers.current().state.devices.first { it.id == id }
        storeLogin(user)
        // The home remote showcase is marked completed before launch.
        runBlocking { GlobalContext.get().get<PreferencesManager>().setHomeRemoteShowcaseCompleted(true) }
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        launchApp().use {
            waitForText("دستورات")
            // With onHome the app stays on the home screen for the remote's buttons; otherwise the
            // commands tab is opened.
            if (!onHome) button("دستورات").performClick()
            // The block runs only once a grid node exists, waiting up to 20 seconds.
            compose.waitUntil(20_000) { compose.onAllNodes(grid).fetchSemanticsNodes().isNotEmpty() }
            block()
        }
    }

    /** Waits for [condition] while the main looper's clock runs (the app's delays and timeouts run on it). */
    private fun await(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /**
     * Recognised as a collection whose columnCount is -1 and that has a vertical scroll range.
     */
    private val grid = SemanticsMatcher("the command grid") {
        it.config.getOrNull(SemanticsProperties.CollectionInfo)?.columnCount == -1 && SemanticsProperties.VerticalScrollAxisRange in it.config
    }

    /** Waits for the toast [text] and until it has gone again (it covers the cards under it). */
    private fun toast(text: String) {
        waitForText(text)
        await { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty() }
    }

    private fun button(text: String) = compose.onNode(hasText(text, substring = true) and hasClickAction())

    private fun card(label: String): SemanticsNodeInteraction {
        // Scrolls the grid to the label so that a card off screen is in view before it is looked
        // up. The scroll throws when no card has that label.
        compose.onNode(grid).performScrollToNode(hasText(label, substring = true))
        return button(label)
    }

    /** Whether the card [label] shows its active badge (its inactive one reads "غیرفعال"). */
    private fun isActive(label: String): Boolean {
        // Only nodes inside the grid count, so a toast or dialog with the same words is ignored.
        val cards = compose.onAllNodes(hasText(label, substring = true) and hasAnyAncestor(grid)).fetchSemanticsNodes()
        // A label with no card counts as inactive.
        return cards.isNotEmpty() && cards.none { card -> card.config[SemanticsProperties.Text].any { "غیرفعال" in it.text } }
    }

    private fun serverState(): JsonObject = device.commandState
    /**
     * Null when activeCommands or the code is missing, or when the value is not a boolean.
     */
    private fun serverActive(code: String) = serverState()["activeCommands"]?.jsonObject?.get(code)?.jsonPrimitive?.booleanOrNull

    private fun lastSms() = shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams

    /** Waits until the app has sent [text] to the tracker by SMS. */
    private fun awaitSms(text: String) {
        // Clearing the last message afterwards lets the next awaitSms wait for a new send, even
        // one with the same text.
        await { lastSms()?.text == text }
        assertEquals(trackerPhone, lastSms().destinationAddress)
        shadowOf(app.getSystemService(SmsManager::class.java)).clearLastSentTextMessageParams()
    }

    /** The tracker answers [body] (again, until [done]: the app may still be on its way to waiting). */
    private fun replyUntil(body: String, done: () -> Boolean) {
        await {
            // The sender is the +98 form of the tracker phone: 09351234567 becomes +989351234567.
            // Idling runs the receiver before done is checked.
            app.sendBroadcast(smsReceivedIntent("+98" + trackerPhone.drop(1), body))
            ShadowLooper.idleMainLooper()
            done()
        }
    }

    /**
     * The data attribute of each traccar command queued for this device, in order.
     */
    private fun traccarCommands() = StubServers.current().state.traccarCommands.filter { it.deviceId == device.id }
        .map { it.attributes["data"]?.jsonPrimitive?.content }

    @Test
    fun gridShowsTheCataloguesCommandsWithTheServersStateAndPutsChangesBack() {
        val state = buildJsonObject { putJsonObject("activeCommands") { put("ACC_ALERT", true); put("SMART_ANGLE", true) } }
        openCommands(online = false, commandState = state) {
            // The card states come from the commandState PUT at setup: the ACC alert is active and
            // the low-battery alert is not.
            await { isActive("هشدار ACC") }
            assertEquals(false, isActive("هشدار باتری ضعیف ردیاب"))
            // These cards only need to exist.
            card("دریافت موقعیت فعلی")
            card("توقف خودرو")
            card("حالت شنیدن صدای خودرو")
            // Smart angle is turned off locally (nothing is sent); the change reaches the server.
            card("تنظیم زاویه چرخش خودرو").performClick()
            await { !isActive("تنظیم زاویه چرخش خودرو") }
            await { serverActive("SMART_ANGLE") == false }
            assertEquals(true, serverActive("ACC_ALERT"))
            assertNull(lastSms())
        }
    }

    @Test
    fun toggleGoesThroughTheServerWhenTheTrackerIsOnlineAndCompletesOnItsReply() {
        openCommands(online = true) {
            card("هشدار ACC").performClick()
            // Online, the toggle goes out as a traccar command carrying the ON text.
            await { traccarCommands() == listOf("ACCALM,ON#") }
            // The card turns active only after the matching reply, and the server flag follows it.
            replyUntil("ACCALM OK") { isActive("هشدار ACC") }
            toast("هشدار ACC فعال شد")
            assertNull(lastSms())
            await { serverActive("ACC_ALERT") == true }
        }
    }

    @Test
    fun engineStopGoesBySmsAfterItsConfirmAndFailsWhenNoMatchingReplyArrives() {
        openCommands(online = false) {
            card("توقف خودرو").performClick()
            // A confirm dialog comes first; nothing is sent until it is confirmed.
            waitForText("موتور خودرو خاموش می‌شود")
            button("تایید").performClick()
            // Offline, the stop goes out by SMS to the tracker.
            awaitSms("DYD,123456#")
            replyUntil("Cut oil Success!") { compose.onAllNodes(hasText("غیرفعال کردن قطع موتور", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            toast("فرمان توقف خودرو ارسال شد")
            assertEquals(emptyList<String?>(), traccarCommands())

            // Undo: the shared card now offers STOP_DEACTIVATE; a reply that does not match is skipped.
            card("غیرفعال کردن قطع موتور").performClick()
            waitForText("توقف خودرو لغو می‌شود")
            button("تایید").performClick()
            awaitSms("HFYD,123456#")
            app.sendBroadcast(smsReceivedIntent("+98" + trackerPhone.drop(1), "Unknown command"))
            // The reply that does not match is ignored. Moving the clock 91 seconds lets the wait
            // for a reply run out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
            waitForText("پاسخ دستگاه دریافت نشد")
            // The card still offers the undo, so the failed deactivation left the stop in place.
            card("غیرفعال کردن قطع موتور")
        }
    }

    @Test
    fun parameterDialogsSendTheirValuesBySmsAndKeepThem() {
        // Sets the dialog's slider through its SetProgress action.
        fun setSlider(value: Float) = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo) and hasAnyAncestor(isDialog()))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        // Each send goes through card, slider, confirm, SMS, an OK reply, the active badge and
        // then the success toast.
        fun send(label: String, value: Float, sms: String, done: String) {
            card(label).performClick()
            setSlider(value)
            button("تایید").performClick()
            awaitSms(sms)
            replyUntil("OK") { isActive(label) }
            toast(done)
        }
        openCommands(online = false) {
            // Each value takes its own place in the SMS: 100 for speed, 500 for movement, 90 for
            // angle and 3 for sensitivity.
            send("هشدار سرعت غیرمجاز", 100f, "SPEED,ON,20,100,1#", "هشدار سرعت فعال شد")
            send("هشدار حرکت", 500f, "MOVING,ON,500,1#", "هشدار حرکت فعال شد")
            send("تنظیم زاویه چرخش خودرو", 90f, "ANGLEREP,ON,90,5#", "زاویه هوشمند تنظیم شد")
            send("هشدار حساسیت ضربه", 3f, "SENALM,ON,3#", "حساسیت سنسور ضربه تنظیم شد")
            // sensorLevel, set by the last send, is awaited before the three values from earlier
            // sends are read.
            await {
                serverState()["sensorLevel"] == JsonPrimitive(3)
            }
            assertEquals(listOf(100, 500, 90), listOf("speedLimit", "movementDistance", "smartAngle").map { serverState()[it]!!.jsonPrimitive.content.toInt() })
        }
    }

    @Test
    fun requestLocationShowsTheReportedPosition() {
        openCommands(online = true) {
            card("دریافت موقعیت فعلی").performClick()
            waitForText("35.700000, 51.400000")
            // The reported speed of 20 is shown as 37 km/h. This matches a knots value converted
            // at 1.852 (37.04).
            waitForText("37 km/h")
            assertNull(lastSms())
        }
    }

    @Test
    fun geofenceByRadiusRefusesZeroAndSendsTheSquareAroundThePosition() {
        openCommands(online = true) {
            card("هشدار خروج از محدوده").performClick()
            val field = compose.onNode(hasSetTextAction())
            field.performTextReplacement("0")
            button("تایید").assertIsNotEnabled()
            field.performTextReplacement("2")
            button("تایید").assertIsEnabled().performClick()
            await { traccarCommands().size == 1 }
            // 2/111.32 gives 0.017966° of latitude. Dividing by cos 35.7° gives about 0.022124° of
            // longitude, so the top-left corner is 35.717966, 51.377876.
            assertEquals("FENCE,ON,1,35.717966,51.377876,35.682033,51.422123,OUT,1#", traccarCommands().single())
            replyUntil("OK") { isActive("هشدار خروج از محدوده") }
            toast("محدوده مجاز خودرو ثبت شد")
            // The fence is also stored on the server as exactly one geofence for this device.
            assertEquals(1, StubServers.current().state.geofences.count { it.deviceId == device.id })
        }
    }

    @Test
    fun adminPhonesTakeTwoValidSlotsAndRemovingOneKeepsOnlyTheSentNumbers() {
        // The dialog's editable fields, by position: 0 is the first admin slot and 1 is the
        // second.
        fun slot(index: Int) = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and hasAnyAncestor(isDialog()))[index]
        openCommands(online = false) {
            card("ثبت شماره مدیر").performClick()
            // Separators are dropped and the input is cut to eleven digits: 0912-111 11112 shows
            // as 09121111111.
            slot(0).performTextReplacement("0912-111 11112")
            waitForText("09121111111")
            // 0812345678 is rejected, so confirm stays disabled until the slot is cleared.
            slot(1).performTextReplacement("0812345678")
            button("تایید").assertIsNotEnabled()
            slot(1).performTextReplacement("")
            button("تایید").assertIsEnabled().performClick()
            // Only the filled slot is sent, with an empty field before '#'.
            awaitSms("SOS,A,09121111111,#")
            replyUntil("OK") { compose.onAllNodes(hasAnyAncestor(isDialog())).fetchSemanticsNodes().isEmpty() }
            toast("شماره مدیر ثبت شد")
            // The server keeps two slots, the second one empty.
            await { serverPhones() == listOf("09121111111", "") }

            // A number typed in the second slot but never sent is not kept when the first is removed.
            card("ثبت شماره مدیر").performClick()
            slot(1).performTextReplacement("09122222222")
            // Picks the dialog's single clickable node that has no text and no text input. The SMS
            // that follows removes slot 1.
            compose.onNode(hasClickAction() and !hasSetTextAction() and hasAnyAncestor(isDialog()) and
                SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config }).performClick()
            waitForText("حذف شماره مدیر")
            button("تایید").performClick()
            awaitSms("SOS,D,1#")
            replyUntil("OK") { compose.onAllNodes(hasText("شماره مدیر حذف شد", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // Both server slots end up empty.
            await { serverPhones() == listOf("", "") }
        }
    }

    @Test
    fun homeRemoteButtonsGoThroughTheCommandsOfTheCatalogue() {
        // The remote's buttons take taps through pointerInput (no click action): tap their icon.
        fun remote(label: String) {
            // Only nodes outside the grid belong to the remote.
            val button = hasContentDescription(label, substring = true) and !hasAnyAncestor(grid)
            compose.waitUntil(10_000) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(button).performTouchInput { click() }
        }
        openCommands(online = false, onHome = true) {
            // For this tracker, the lock button only brings up the not-supported toast.
            remote("قفل")
            toast("دستگاه شما این دستور را پشتیبانی نمی")
            // The movement alert is switched on at 200 m with no dialog.
            remote("هشدار حرکت")
            awaitSms("MOVING,ON,200,1#")
            replyUntil("OK") { compose.onAllNodes(hasText("هشدار حرکت فعال شد", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            await { serverActive("MOVEMENT_ALARM") == true }
            // The server keeps the 200 m distance together with the flag.
            assertEquals(200, serverState()["movementDistance"]!!.jsonPrimitive.content.toInt())
        }
    }

    /**
     * The server's admin phone slots as strings, with an empty string for an unset slot.
     */
    private fun serverPhones() = serverState()["authorizeAdminPhones"]!!.jsonArray.map { it.jsonPrimitive.content }
}

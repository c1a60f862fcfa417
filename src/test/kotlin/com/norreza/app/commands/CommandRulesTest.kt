/*
 * Checks the pieces a command send relies on. The remote data source runs against a LoopbackServer
 * that routes stub replies, and the SMS template resolver, SmsReplyMatcher and GeofenceBounds are
 * tested on their own. The last test wires CommandsRepositoryImpl from a Koin graph that
 * startDataKoin starts against the loopback server. It uses an SMS handler that throws on any use.
 * Tests that start a server keep it in server, so that tearDown stops both the server and Koin
 * after each test.
 */
package com.norreza.app.commands

import android.app.Application
import android.os.Looper
import com.norreza.app.commands.data.domain.OperationalCommandExecutor
import com.norreza.app.commands.data.model.GeoCoordinate
import com.norreza.app.commands.data.repository.CommandsRepositoryImpl
import com.norreza.app.commands.data.util.GeofenceBounds
import com.norreza.app.data.datasource.DeviceCommandsRemoteDataSource
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.DeviceCommandSendOutcome
import com.norreza.app.data.model.DeviceCommandSendRequest
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.model.GpsCommandStep
import com.norreza.app.data.sms.SmsReplyMatcher
import com.norreza.app.data.sms.SmsTemplateContext
import com.norreza.app.data.sms.SmsTemplateResolver
import com.norreza.app.data.startDataKoin
import com.norreza.app.sms.SmsHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.LoopbackServer
import stubs.Reply
import stubs.Router
import stubs.jobj
import java.time.Duration

/** The rules that sending a command rests on: server outcome, SMS text, reply matching, geofence square. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommandRulesTest {
    /**
     * Nullable so that tearDown can stop whichever server a test started. Tests without a server
     * leave it null.
     */
    private var server: LoopbackServer? = null

    @After
    fun tearDown() {
        // Koin is global, so it must be stopped before the next test can call startDataKoin again.
        stopKoin()
        server?.stop()
    }

    @Test
    fun serverRepliesMapToDeliveredSmsOrFailed() = runBlocking {
        // Replies are queued, and the route hands back the head. Each outcome call therefore
        // pushes exactly one reply before it sends.
        val replies = ArrayDeque<Reply>()
        // An error raised inside a route becomes a failure body with the same isSuccess and
        // message fields.
        val router = Router("commands", this) { error -> jobj("isSuccess" to false, "message" to error.message) }
        router.on("POST", "/devices/{id}/commands") { replies.removeFirst() }
        // Port 0 takes a free port, and running.port is read back for both base URLs.
        val running = LoopbackServer(0, router).also { server = it }
        val source = startDataKoin("http://127.0.0.1:${running.port}/", "http://127.0.0.1:${running.port}/")
            .get<DeviceCommandsRemoteDataSource>()
        fun outcome(reply: Reply): DeviceCommandSendOutcome = runBlocking {
            replies += reply
            source.sendCommand(1, DeviceCommandSendRequest(code = "STOP", variantKey = "default"))
        }

        // Delivery traccar maps to TraccarDelivered. Delivery queued or sms maps to RequiresSms,
        // even when the status is 422.
        assertEquals(DeviceCommandSendOutcome.TraccarDelivered,
            outcome(Reply(200, """{"isSuccess":true,"message":"","data":{"delivery":"traccar","traccarCommandId":3}}""")))
        assertEquals(DeviceCommandSendOutcome.RequiresSms,
            outcome(Reply(200, """{"isSuccess":true,"message":"","data":{"delivery":"queued"}}""")))
        assertEquals(DeviceCommandSendOutcome.RequiresSms,
            outcome(Reply(422, """{"isSuccess":false,"message":"آفلاین","data":{"delivery":"sms"}}""")))
        // A 422 with no delivery field keeps the server's message inside Failed.
        assertEquals(DeviceCommandSendOutcome.Failed("فرمان برای این مدل تعریف نشده است"),
            outcome(Reply(422, """{"isSuccess":false,"message":"فرمان برای این مدل تعریف نشده است"}""")))
        // A 502 with a plain-text body yields the generic server-error text instead of the body.
        assertEquals(DeviceCommandSendOutcome.Failed("خطای سرور"), outcome(Reply(502, "Bad gateway", "text/plain")))
        // With the server stopped the request cannot connect, and the outcome is RequiresSms, not
        // Failed.
        server?.stop()
        assertEquals(DeviceCommandSendOutcome.RequiresSms, runBlocking {
            source.sendCommand(1, DeviceCommandSendRequest(code = "STOP", variantKey = "default"))
        })
    }

    @Test
    fun smsTemplatesTakeTheCataloguesValuesTheParamsAndTheAdminSlots() {
        val resolver = SmsTemplateResolver()
        // The params also hold a password key, yet {password} resolves to the context's 123456,
        // not to other.
        val context = SmsTemplateContext(
            password = "123456", dnsServerAddress = "gps.example", userMobileWith0 = "09121234567",
            params = mapOf("speed" to "100", "password" to "other"), authorizedPhones = listOf("09121111111"),
        )
        assertEquals("SPEED,123456,100#", resolver.resolve("SPEED,{password},{speed}#", context))
        // userMobileWithout0 is the same number without its leading 0: 09121234567 becomes
        // 9121234567.
        assertEquals("SERVER,gps.example;SOS,09121234567,9121234567#",
            resolver.resolve("SERVER,{dns_server_address};SOS,{userMobileWith0},{userMobileWithout0}#", context))
        // An empty optional slot leaves one comma before '#'.
        assertEquals("SOS,A,09121111111,#",
            resolver.resolve("SOS,A,{FirstUserMobileWith0},{SecondUserMobileWith0Optional},{ThirdUserMobileWith0Optional}#", context))
        // {FirstUserMobileWith0} takes the first entry of authorizedPhones.
        assertEquals("admin123456 09121111111", resolver.resolve("admin{password} {FirstUserMobileWith0}", context))

        // Spaces, dashes and the +98 prefix are reduced to a number that starts with 0. A short
        // input such as 98912 comes back unchanged.
        assertEquals("09121234567", resolver.userMobileWith0("+98 912 123 4567"))
        assertEquals("09121234567", resolver.userMobileWith0("0912-123-4567"))
        assertEquals("98912", resolver.userMobileWith0("98912"))
    }

    @Test
    fun repliesMatchByTheStepsMode() {
        // Only expected and matchType vary; the other step fields stay fixed.
        fun step(matchType: String, vararg expected: String) =
            GpsCommandStep("default", "X#", expected.toList(), matchType, 1, false)

        // exact matching ignores surrounding spaces and letter case, but not extra characters.
        assertTrue(SmsReplyMatcher.matches("  ok ", step("exact", "OK")))
        assertFalse(SmsReplyMatcher.matches("OK!", step("exact", "OK")))
        // regex matching ignores case and finds the pattern anywhere unless it is anchored. An
        // invalid pattern such as "([" does not match and does not throw.
        assertTrue(SmsReplyMatcher.matches("Disarm OK", step("regex", "(dis)?arm ok")))
        assertFalse(SmsReplyMatcher.matches("alarm", step("regex", "^(dis)?arm ok")))
        assertFalse(SmsReplyMatcher.matches("OK", step("regex", "([")))
        // contains and any_of accept any expected substring, ignoring case.
        assertTrue(SmsReplyMatcher.matches("Cut oil SUCCESS!", step("contains", "Success", "OK")))
        assertTrue(SmsReplyMatcher.matches("lat:35.7 maps.google", step("any_of", "Lat:")))
        assertFalse(SmsReplyMatcher.matches("Unknown command", step("contains", "Success", "OK")))
        // With no expected strings, any non-blank reply matches and a blank one does not.
        assertTrue(SmsReplyMatcher.matches("anything", step("contains")))
        assertFalse(SmsReplyMatcher.matches("   ", step("contains")))
    }

    @Test
    fun geofenceIsASquareAroundTheCentreOfAtLeastATenthOfAKilometre() {
        // For 1 km at latitude 60, the latitude half-side is 1/111.32 ≈ 0.0089831°. The longitude
        // half-side is twice that, 0.0179662°, since cos 60° is 0.5. The params are cut, not
        // rounded, to six decimals, so 59.9910169 is written as 59.991016.
        val bounds = GeofenceBounds.fromCenterAndRadiusKm(GeoCoordinate(60.0, -51.0), 1.0)
        assertEquals(
            mapOf("top_left_lat" to "60.008983", "top_left_lng" to "-51.017966",
                "bottom_right_lat" to "59.991016", "bottom_right_lng" to "-50.982033"),
            bounds.toCommandParams(),
        )
        // The rectangle path ends back on its top-left corner, which closes the outline.
        assertEquals(bounds.topLeft, bounds.rectanglePath().last())

        // A zero radius is raised to 0.1 km, so the half-side is 0.1/111.32°. At latitude 0 the
        // longitude offset is the same.
        val zero = GeofenceBounds.fromCenterAndRadiusKm(GeoCoordinate(0.0, 10.0), 0.0)
        assertEquals(0.1 / 111.32, zero.topLeft.latitude, 1e-9)
        assertEquals(10.0 + 0.1 / 111.32, zero.bottomRight.longitude, 1e-9)
    }

    @Test
    fun aChangeWhosePushFailedIsPushedAgainWhenItsDeviceLoadsInsteadOfTakingTheServersCopy() = runBlocking {
        // Device 1's server copy starts with speedLimit 90, and device 2 always answers 80, so
        // each await can tell which device has loaded.
        var serverState = jobj("speedLimit" to 90)
        // The first PUT answers 503 and clears the flag. Later PUTs store their body as the new
        // server state.
        var failPut = true
        val router = Router("commands", this) { error -> jobj("isSuccess" to false, "message" to error.message) }
        router.on("GET", "/devices/{id}/command-state") { req ->
            val state = if (req.intParam(0) == 2) jobj("speedLimit" to 80) else serverState
            Reply(200, jobj("isSuccess" to true, "message" to "", "data" to jobj("commandState" to state)).toString())
        }
        router.on("PUT", "/devices/{id}/command-state") { req ->
            if (failPut) { failPut = false; return@on Reply(503, "Unavailable", "text/plain") }
            serverState = req.json
            Reply(200, jobj("isSuccess" to true, "message" to "", "data" to jobj("commandState" to serverState)).toString())
        }
        val running = LoopbackServer(0, router).also { server = it }
        val koin = startDataKoin("http://127.0.0.1:${running.port}/", "http://127.0.0.1:${running.port}/")
        val prefs = koin.get<PreferencesManager>()
        // Both devices are saved locally and device 1 is selected before the repository is built,
        // so the repository's first load is device 1.
        koin.get<DeviceLocalDataSource>().saveDevices(listOf(DeviceEntity(1, "A", model = "gt06"), DeviceEntity(2, "B", model = "gt06")))
        prefs.setSelectedDeviceId(1)
        // Any SMS send or read throws, so this flow must stay on the server path.
        val sms = object : SmsHandler {
            override fun sendSms(phoneNumber: String, message: String) = error("not sent")
            override fun incomingSms(phoneNumber: String) = error("not read")
        }
        val repository = CommandsRepositoryImpl(koin.get(), koin.get(), prefs, koin.get(), koin.get(),
            OperationalCommandExecutor(koin.get(), koin.get(), koin.get(), sms, SmsTemplateResolver()), koin.get(), koin.get(), koin.get())
        // Polls for up to ten seconds, moving the main looper on by 50 ms on each pass so that the
        // repository's main-thread work runs.
        fun await(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }
        await { repository.state.value.speedLimit == 90 }
        // The push fails; a switch to B and back to A must not bring back the server's older copy.
        repository.setCommandActive("ACC_ALERT", true)
        // Once failPut is false, the failing PUT has been made.
        await { !failPut }
        prefs.setSelectedDeviceId(2)
        await { repository.state.value.speedLimit == 80 }
        prefs.setSelectedDeviceId(1)
        // Selecting device 1 again pushes the pending change, and the server state gains ACC_ALERT
        // true.
        await { serverState["activeCommands"].toString() == """{"ACC_ALERT":true}""" }
        assertEquals(mapOf("ACC_ALERT" to true), repository.state.value.activeCommands)
    }
}

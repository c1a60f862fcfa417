package com.norreza.app

import android.Manifest
import android.content.Intent
import android.os.Looper
import org.junit.Before
import androidx.work.Configuration
import androidx.work.WorkManager
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.norreza.app.data.local.DeviceCommandSnapshotStore
import com.norreza.app.data.token.TokenManager
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ActivityScenario
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.robolectric.RuntimeEnvironment
import stubs.StubServers
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.random.Random

/** Starts the stub servers on free ports and points the app's settings (BuildOptionProviderImpl) at them. */
fun startStubServers(): StubServers.Running {
    val stubs = StubServers.start(0, 0)
    System.setProperty("norreza.appBaseUrl", stubs.appBaseUrl)
    System.setProperty("norreza.traccarBaseUrl", stubs.traccarBaseUrl)
    return stubs
}

/**
 * Base of the tests that run the app from its start: the stub servers start before Robolectric creates MyApplication
 * (whose start already resolves the HTTP clients), and Koin stops after each test as the process would end.
 */
abstract class AppTest {
    @get:Rule val compose = createEmptyComposeRule()

    /** Notifications are allowed unless a test says otherwise, so the home screen asks for nothing. */
    @Before fun allowNotifications() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** What the manifest's androidx.startup provider does on a device; Robolectric doesn't run it. */
    @Before fun initializeWorkManager() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    }

    /**
     * A command-state save still running at the test's end holds DeviceCommandSnapshotStore's lock, which outlives the
     * test; Robolectric drops its queued continuation with the main looper, and the next tests' saves would wait forever.
     */
    @After fun stopApp() {
        waitFor { !DeviceCommandSnapshotStore.storeMutex.isLocked }
        stopKoin()
    }

    /** Waits until a node with [text] (a part of it) is shown. */
    fun waitForText(text: String, timeoutMillis: Long = 10_000) =
        waitFor(timeoutMillis) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Clicks the first clickable node with [text] (and [role], when given), once one is there. */
    fun click(text: String, role: Role? = null) = click(hasText(text, substring = true) and
        SemanticsMatcher("role $role") { role == null || it.config.getOrNull(SemanticsProperties.Role) == role })

    fun click(node: SemanticsMatcher) {
        val matcher = node and hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher)[0].performClick()
    }

    fun hasNoText(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()

    /** Waits until [condition] holds, running the main looper meanwhile (waitUntil alone runs only the compose clock). */
    fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        compose.waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServers() { startStubServers() }
    }
}

/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
fun launchApp(): ActivityScenario<MainActivity> {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return ActivityScenario.launch(intent)
}

/** Stores the user's token as a login does, so that the app starts logged in (as after a restart). */
fun storeLogin(user: StubUser) {
    runBlocking { GlobalContext.get().get<TokenManager>().saveAccessToken(user.token) }
}

class StubUser(val phone: String, val password: String, val token: String)

private val http = HttpClient.newHttpClient()

/** Calls the app stub as a client outside the app would; returns the envelope's `data`. */
fun stubCall(method: String, path: String, body: JsonObject? = null, token: String? = null): JsonObject? {
    val request = HttpRequest.newBuilder(URI(StubServers.current().appBaseUrl + path.removePrefix("/")))
        .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it.toString()) } ?: HttpRequest.BodyPublishers.noBody())
        .header("Content-Type", "application/json")
        .apply { token?.let { header("Authorization", "Bearer $it") } }
        .build()
    val response = Json.parseToJsonElement(http.send(request, HttpResponse.BodyHandlers.ofString()).body()).jsonObject
    return response["data"] as? JsonObject
}

/** Signs a new user up on the app stub through its OTP flow. */
fun registerStubUser(password: String = "secret-123"): StubUser {
    val phone = "0912" + Random.nextInt(1_000_000, 9_999_999)
    stubCall("POST", "auth/otp/send", buildJsonObject { put("phoneNumber", phone) })
    val otp = StubServers.current().state.lastOtp(phone)!!
    stubCall("POST", "auth/otp/verify", buildJsonObject { put("phoneNumber", phone); put("otp", otp) })
    val questions = StubServers.current().state.data.list("securityQuestions").map { it.getValue("question").jsonPrimitive.content }
    val data = stubCall("POST", "auth/register", buildJsonObject {
        put("phoneNumber", phone); put("password", password); put("firstName", "Test"); put("lastName", "User")
        put("question1", questions[0]); put("answer1", "a"); put("question2", questions[1]); put("answer2", "b")
    })!!
    return StubUser(phone, password, data.getValue("token").jsonPrimitive.content)
}

/** Adds a device to the user's account on the app stub; returns its id. */
fun addStubDevice(user: StubUser, name: String = "Car", uniqueId: String = Random.nextLong(100000000000000, 999999999999999).toString(),
                  phone: String = "0935" + Random.nextInt(1_000_000, 9_999_999), model: String = "gt06"): Int =
    stubCall("POST", "devices", buildJsonObject {
        put("name", name); put("uniqueId", uniqueId); put("phone", phone); put("model", model)
    }, user.token)!!.getValue("id").jsonPrimitive.content.toInt()

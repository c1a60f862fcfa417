/*
 * Helpers shared by the data-layer tests. startDataKoin writes the two base URLs into system
 * properties and then starts Koin with the data modules, a BuildOptionProviderImpl binding, widget
 * no-ops and any extra modules. startDataKoinOnStubs first starts the stub servers on free ports
 * and passes their URLs in. registerUser then walks the app stub's sign-up (send OTP, verify,
 * register) and reads the OTP straight from the stub's state. For that reason it only works after
 * the stubs are running.
 */
package com.norreza.app.data

import com.norreza.app.BuildOptionProviderImpl
import com.norreza.app.common.widget.NoOpWidgetBackgroundScheduler
import com.norreza.app.common.widget.NoOpWidgetRefreshTrigger
import com.norreza.app.common.widget.WidgetBackgroundScheduler
import com.norreza.app.common.widget.WidgetRefreshTrigger
import com.norreza.app.data.config.BuildOptionProvider
import com.norreza.app.data.di.DataModules
import com.norreza.app.data.remote.network.ktor.RequestConfig
import com.norreza.app.data.remote.network.ktor.requestConfigKey
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.StubServers
import kotlin.random.Random

/**
 * Starts Koin with the data layer's own modules, the app's BuildOptionProviderImpl pointed at the
 * given servers, and the widget no-op bindings (the Android widget area is not under test here).
 */
fun startDataKoin(appBaseUrl: String, traccarBaseUrl: String, vararg extra: Module): Koin {
    // The properties are set before startKoin, so they are already in place whenever the
    // BuildOptionProviderImpl singleton is created.
    System.setProperty("norreza.appBaseUrl", appBaseUrl)
    System.setProperty("norreza.traccarBaseUrl", traccarBaseUrl)
    val testModule = module {
        single<BuildOptionProvider> { BuildOptionProviderImpl() }
        single<WidgetRefreshTrigger> { NoOpWidgetRefreshTrigger }
        single<WidgetBackgroundScheduler> { NoOpWidgetBackgroundScheduler }
    }
    return startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        // The extra modules come last, after the data modules and the test bindings, so a test can
        // declare its own binding there, such as the TraccarTokenRefresher wrapper in
        // TraccarApiClientTest.
        modules(DataModules.koinModules + testModule + extra)
    }.koin
}

/** Starts the stub servers (any free ports) and Koin against them. */
fun startDataKoinOnStubs(vararg extra: Module): Koin {
    // 0 for both ports lets the app and Traccar stubs each take a free port.
    val stubs = StubServers.start(0, 0)
    return startDataKoin(stubs.appBaseUrl, stubs.traccarBaseUrl, *extra)
}

/** Signs a new user up on the app stub through its OTP flow and returns the access token. */
suspend fun registerUser(appClient: HttpClient): String {
    // nextInt excludes its upper bound, so the suffix is always seven digits (1000000..9999998),
    // e.g. "0912" + 4821937 = "09124821937", a fresh eleven-character number on most runs.
    val phone = "0912" + Random.nextInt(1_000_000, 9_999_999)
    suspend fun post(path: String, body: JsonObject): JsonObject =
        appClient.post(path) {
            // Each call made by this helper carries RequestConfig.build(false) under
            // requestConfigKey.
            attributes.put(requestConfigKey, RequestConfig.build(false))
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    // The send response is ignored; the code is read from the stub instead of from the response.
    post("auth/otp/send", buildJsonObject { put("phoneNumber", phone) })
    // The !! throws if the stub recorded no OTP for this phone, for example when the send call did
    // not reach it.
    val otp = StubServers.app.state.lastOtp(phone)!!
    post("auth/otp/verify", buildJsonObject { put("phoneNumber", phone); put("otp", otp) })
    // Registration needs two question texts known to the stub, so its security question list must
    // hold at least two entries.
    val questions = StubServers.state.data.list("securityQuestions").map { it.getValue("question").jsonPrimitive.content }
    val registered = post("auth/register", buildJsonObject {
        put("phoneNumber", phone)
        put("password", "secret-123")
        put("firstName", "Test")
        put("lastName", "User")
        put("question1", questions[0])
        put("answer1", "a")
        put("question2", questions[1])
        put("answer2", "b")
    })
    // The token sits at data.token of the register response; a missing key throws rather than
    // returning an empty value.
    return registered.getValue("data").jsonObject.getValue("token").jsonPrimitive.content
}

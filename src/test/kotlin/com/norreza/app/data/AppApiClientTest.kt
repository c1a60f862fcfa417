/*
 * Checks the backend client bound under the name "app" in two setups. In the first, the full stub
 * servers run: a user is signed up, its token is saved through TokenManager, and the device list
 * comes back through GpsDevicesRemoteDataSource. In the rest, a LoopbackServer with one GET
 * /gps-devices route returns a fixed Reply, and wrappedGet must turn that status and envelope into
 * the expected Either. Each test starts its own Koin, and tearDown stops it together with any
 * loopback server.
 */
package com.norreza.app.data

import android.app.Application
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.datasource.GpsDevicesRemoteDataSource
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.data.remote.GpsDevicesResource
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.session.SessionManager
import com.norreza.app.data.token.TokenManager
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.LoopbackServer
import stubs.Reply
import stubs.Router
import stubs.jobj

/** The app backend client: the saved token is sent, and the ApiResponse envelope rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppApiClientTest {
    /**
     * Set only by startOnReply, so it stays null in the stub-server test; tearDown therefore uses
     * a safe call.
     */
    private var server: LoopbackServer? = null

    @After
    fun tearDown() {
        // Koin is a global context that every test starts again, so it has to be stopped after
        // each one.
        stopKoin()
        server?.stop()
    }

    @Test
    fun sendsTheAccessTokenSavedByTokenManager() = runBlocking {
        val koin = startDataKoinOnStubs()
        // The token comes from the raw "app" HttpClient, outside TokenManager; it is saved
        // afterward so that the data source's call carries it.
        val token = registerUser(koin.get<HttpClient>(named("app")))
        koin.get<TokenManager>().saveAccessToken(token)

        val result = koin.get<GpsDevicesRemoteDataSource>().getGpsDevices()

        // The stub must answer the authorised call with at least one device; an empty list fails
        // just as a Failure does.
        assertTrue(result is Either.Success && result.data.isNotEmpty())
    }

    // ── envelope rules, against a server that answers GET /gps-devices with [reply] ──

    private fun startOnReply(reply: Reply): Koin {
        // The lambda makes any routing error answer with the same envelope shape, with isSuccess
        // false and the error's message.
        val router = Router("envelope", this) { error -> jobj("isSuccess" to false, "message" to error.message) }
        router.on("GET", "/gps-devices") { reply }
        // Port 0 lets the server take a free port, read back through running.port; keeping it in
        // server lets tearDown stop it.
        val running = LoopbackServer(0, router).also { server = it }
        // Both base URLs point at this one server; only the "app" client is called here.
        return startDataKoin("http://127.0.0.1:${running.port}/", "http://127.0.0.1:${running.port}/")
    }

    /**
     * Calls wrappedGet on the "app" ApiClient directly, so the envelope rules are seen without the
     * data source in between.
     */
    private suspend fun Koin.getGpsDevices(): Either<List<GpsDeviceResponse>> =
        get<ApiClient>(named("app")).wrappedGet<List<GpsDeviceResponse>, GpsDevicesResource>(GpsDevicesResource())

    @Test
    fun successEnvelopeGivesItsData() = runBlocking {
        val koin = startOnReply(Reply(200, """{"isSuccess":true,"message":"ok","data":[{"id":1,"name":"GT06","slug":"gt06","defaultPassword":"123456","sortOrder":1}]}"""))

        val result = koin.getGpsDevices()

        // The envelope's data array is expected to decode into GpsDeviceResponse values equal to
        // this one.
        assertEquals(Either.Success(listOf(GpsDeviceResponse(1, "GT06", "gt06", "123456", sortOrder = 1))), result)
    }

    @Test
    fun unsuccessfulEnvelopeGivesItsMessage() = runBlocking {
        val koin = startOnReply(Reply(200, """{"isSuccess":false,"message":"اشتراک منقضی شده است"}"""))

        // A 200 status is not enough: when isSuccess is false the result is a Failure carrying the
        // envelope's message.
        assertEquals(Either.Failure(ErrorModel.Message("اشتراک منقضی شده است")), koin.getGpsDevices())
    }

    @Test
    fun unauthorizedLogsTheUserOut() = runBlocking {
        val koin = startOnReply(Reply(401, """{"isSuccess":false,"message":"توکن نامعتبر است"}"""))
        val tokenManager = koin.get<TokenManager>()
        val sessionManager = koin.get<SessionManager>()
        tokenManager.saveAccessToken("expired-token")
        // Refreshing after the token is saved puts the session into the state the 401 must undo.
        sessionManager.refreshLoginState()

        val result = koin.getGpsDevices()

        // Unlike the 500 case, a 401 yields ErrorConst.unauthorized rather than the envelope
        // message, and it also clears the token and the login state.
        assertEquals(Either.Failure(ErrorConst.unauthorized), result)
        assertNull(tokenManager.getAccessToken())
        assertFalse(sessionManager.isLoggedIn.value)
    }

    @Test
    fun serverErrorGivesTheEnvelopeMessage() = runBlocking {
        val koin = startOnReply(Reply(500, """{"isSuccess":false,"message":"خطای داخلی سرور"}"""))

        // A 500 still has its envelope read, so the server's message reaches the caller.
        assertEquals(Either.Failure(ErrorModel.Message("خطای داخلی سرور")), koin.getGpsDevices())
    }
}

/*
 * Runs the Traccar data source against the stub servers with a stale Traccar token saved. The
 * token refresher is swapped for a wrapper that calls TraccarTokenRefresherImpl and records each
 * force flag. getDevices must succeed after exactly one forced refresh, and TokenManager must then
 * hold a token other than the stale one. The app access token comes from a real stub sign-up, so
 * the refresh has an authorised app session to use.
 */
package com.norreza.app.data

import android.app.Application
import com.norreza.app.common.Either
import com.norreza.app.data.datasource.TraccarRemoteDataSource
import com.norreza.app.data.token.TokenManager
import com.norreza.app.data.token.TraccarTokenRefresher
import com.norreza.app.data.token.TraccarTokenRefresherImpl
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Traccar client refreshes its token from the app server after a 401 and sends the call again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TraccarApiClientTest {
    /** Records each refresh's force flag on the way to the real refresher. */
    private val refreshes = mutableListOf<Boolean>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun refreshesTheTokenOnceAfterUnauthorizedAndRetries() = runBlocking {
        val koin = startDataKoinOnStubs(module {
            single<TraccarTokenRefresher> {
                // The real refresher is built from the "app"-qualified binding and one more
                // dependency resolved from the same graph.
                val real = TraccarTokenRefresherImpl(get(named("app")), get())
                object : TraccarTokenRefresher {
                    // The flag is appended only after the real refresh returns, whatever its
                    // result.
                    override suspend fun refresh(force: Boolean): Either<Unit> = real.refresh(force).also { refreshes += force }
                }
            }
        })
        val tokenManager = koin.get<TokenManager>()
        tokenManager.saveAccessToken(registerUser(koin.get<HttpClient>(named("app"))))
        // The stale value has to be saved after the access token and before the call, so that the
        // first Traccar request is refused.
        tokenManager.saveTraccarToken("stale-traccar-token")

        val result = koin.get<TraccarRemoteDataSource>().getDevices()

        assertTrue(result is Either.Success)
        // Exactly one entry, and it is true: a second refresh, or one that is not forced, fails
        // here.
        assertEquals(listOf(true), refreshes)
        assertNotEquals("stale-traccar-token", tokenManager.getTraccarToken())
    }
}

/*
 * Starts the production Koin graph the way the app does: initKoin with the Android context, then
 * widgetPlatformModule loaded into the running context. It then checks that the session, the
 * device cache, both named API clients and the push badge marker resolve. Resolving is the check
 * itself, because a missing or failing definition throws from get.
 */
package com.norreza.app.data

import android.app.Application
import com.norreza.app.PreferencesPushNotificationBadgeMarker
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.session.SessionManager
import com.norreza.app.di.widgetPlatformModule
import com.norreza.app.firebase.PushNotificationBadgeMarker
import com.norreza.app.initKoin
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's own Koin graph, started the way MyApplication starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitKoinTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun startAppKoin(): Koin {
        // initKoin receives the same androidContext call that the app's start passes in.
        val koin = initKoin { androidContext(RuntimeEnvironment.getApplication()) }.koin
        // The widget module is not part of initKoin; it is loaded afterward into the global
        // context that initKoin just started.
        loadKoinModules(widgetPlatformModule)
        return koin
    }

    @Test
    fun resolvesTheSessionTheClientsAndTheDeviceCache() {
        val koin = startAppKoin()

        // Nothing is asserted on these two results; the test fails only if resolving throws.
        koin.get<SessionManager>()
        koin.get<DeviceLocalDataSource>()
        // The "app" and "traccar" qualifiers must give two separate ApiClient instances, not one
        // shared object.
        assertNotSame(koin.get<ApiClient>(named("app")), koin.get<ApiClient>(named("traccar")))
    }

    @Test
    fun resolvesThePreferencesBadgeMarker() {
        val koin = startAppKoin()

        // Push badge marking must resolve to the preferences-backed implementation.
        assertTrue(koin.get<PushNotificationBadgeMarker>() is PreferencesPushNotificationBadgeMarker)
    }
}

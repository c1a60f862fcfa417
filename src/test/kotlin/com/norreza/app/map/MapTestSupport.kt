package com.norreza.app.map

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.norreza.app.AppTest
import com.norreza.app.MainActivity
import com.norreza.app.addStubDevice
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import org.junit.Before
import org.osmdroid.views.MapView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.time.Instant
import kotlin.random.Random

/** A phone-sized screen, so the sheets and dialogs fit as on a device. */
const val PHONE = "w360dp-h780dp"

/** A user with one tracker named Peugeot; [report] is the tracker reporting a fix to the Traccar stand-in. */
class MapFixture {
    val user = registerStubUser()
    val uniqueId = Random.nextLong(100000000000000, 999999999999999).toString()
    val deviceId = addStubDevice(user, name = "Peugeot", uniqueId = uniqueId)

    fun report(lat: Double, lon: Double, at: Instant = Instant.now(), speed: Double = 0.0, event: String? = null) {
        StubServers.current().state.reportPosition(uniqueId, lat, lon, speed = speed, fixTime = at, event = event)
    }
}

/** Map tests: osmdroid sees no network, so it fetches no tiles (the app still reaches the stubs on 127.0.0.1). */
abstract class MapAppTest : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()

    @Before fun tilesOffline() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    /** Starts the app logged in as the fixture's user and opens the map tab at the car's position. */
    fun openMap(fixture: MapFixture): ActivityScenario<MainActivity> {
        storeLogin(fixture.user)
        val scenario = launchApp()
        waitForText("نقشه")
        compose.onNode(hasText("نقشه", substring = true) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            .performClick()
        waitForText("آخرین موقعیت")
        return scenario
    }

    fun clickText(text: String) {
        waitForText(text)
        compose.onNode(hasText(text, substring = true) and hasClickAction()).performClick()
        compose.waitForIdle()
    }

    /** The map tab's osmdroid view (the one in the activity's own window). */
    fun ActivityScenario<MainActivity>.mapView(): MapView {
        compose.waitForIdle()
        var found: MapView? = null
        onActivity { found = findMapViews(it.window.decorView).single { v -> v.isAttachedToWindow } }
        return found!!
    }
}

fun findMapViews(view: View): List<MapView> = when (view) {
    is MapView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { findMapViews(view.getChildAt(it)) }
    else -> emptyList()
}

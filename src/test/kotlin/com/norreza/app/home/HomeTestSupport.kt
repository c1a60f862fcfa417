package com.norreza.app.home

import android.Manifest
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ActivityScenario
import com.norreza.app.AppTest
import com.norreza.app.MainActivity
import com.norreza.app.StubUser
import com.norreza.app.addStubDevice
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.home.presentation.HomeViewModel
import com.norreza.app.stubCall
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.io.File
import kotlin.random.Random

/** The top bar's icon buttons beside its title: menu, (G,) report, notifications. */
val topBarButton: SemanticsMatcher =
    SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasAnyDescendant(hasText("خانه", substring = true)))

fun tab(label: String): SemanticsMatcher =
    SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText(label, substring = true)

/** The node matching [matcher] that lies on the screen: the pager keeps its neighbour pages composed beside it. */
fun AppTest.onShown(matcher: SemanticsMatcher): SemanticsNodeInteraction {
    val nodes = compose.onAllNodes(matcher)
    return nodes[shownIndex(matcher).also { check(it >= 0) { "no node on screen matches ${matcher.description}" } }]
}

private fun AppTest.shownIndex(matcher: SemanticsMatcher): Int {
    val width = compose.onAllNodes(isRoot()).fetchSemanticsNodes().first().size.width
    return compose.onAllNodes(matcher).fetchSemanticsNodes()
        .indexOfFirst { it.boundsInRoot.width > 0f && it.boundsInRoot.center.x in 0f..width.toFloat() }
}

/** Waits until a node with [text] is on the screen. */
fun AppTest.waitForShown(text: String, timeoutMillis: Long = 10_000) {
    compose.waitUntil("\"$text\" on the screen", timeoutMillis) { shownIndex(hasText(text, substring = true)) >= 0 }
}


/** Grants the SMS permissions and stores the remote showcase as seen, so no first-run prompt covers the home. */
fun skipFirstRunPrompts(showcase: Boolean = true) {
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
    if (showcase) runBlocking { preferences().setHomeRemoteShowcaseCompleted(true) }
}

fun preferences(): PreferencesManager = GlobalContext.get().get()

/** Adds an initialized device that has reported a position at [speedKnots]; returns its id. */
fun addReportingDevice(user: StubUser, name: String, speedKnots: Double = 27.0): Int {
    val uniqueId = Random.nextLong(100000000000000, 999999999999999).toString()
    val id = addStubDevice(user, name = name, uniqueId = uniqueId)
    stubCall("POST", "devices/$id/init-complete", token = user.token)
    StubServers.current().state.reportPosition(uniqueId, 35.7, 51.4, speed = speedKnots)
    return id
}

/** What the home screen widget shows: the snapshot the app last published. */
fun widgetSnapshot(): JsonObject? =
    File(RuntimeEnvironment.getApplication().filesDir, "widget_snapshot.json").takeIf { it.exists() }
        ?.let { Json.parseToJsonElement(it.readText()).jsonObject }

/** The activity's HomeViewModel, the one the home shell shows. */
fun ActivityScenario<MainActivity>.homeViewModel(): HomeViewModel {
    lateinit var viewModel: HomeViewModel
    onActivity { activity ->
        val store = activity.viewModelStore
        viewModel = store.keys().map { store[it] }.filterIsInstance<HomeViewModel>().single()
    }
    return viewModel
}

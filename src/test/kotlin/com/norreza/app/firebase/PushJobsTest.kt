/*
 * Runs push behaviour end to end against the stub servers. The first test logs in through the UI,
 * hands the messaging service a token, and checks the stub's sessions. The token has to reach the
 * current session once, and again on the new session after a logout and a second login, with no
 * repeat within either session. The second test posts messages through the service and reads the
 * shadow NotificationManager: title and text, the unread flag for a notifications link, and where
 * a tap on the content intent lands. Those places are a list, a tab, or a browser intent.
 */
package com.norreza.app.firebase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.RemoteMessage
import com.norreza.app.AppTest
import com.norreza.app.MainActivity
import com.norreza.app.StubUser
import com.norreza.app.addStubDevice
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

/** Push token registration and push messages, from the app's start against the stub servers. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest : AppTest() {
    /**
     * Read on every access rather than stored, so it always gives the application of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The messaging service as the host starts it for each delivery. */
    private fun service() = Robolectric.buildService(PayeshFirebaseMessagingService::class.java).create().get()

    /**
     * Matches a clickable node whose text contains the given string, so a label with extra text
     * still matches.
     */
    private fun button(text: String) = compose.onNode(hasText(text, substring = true) and hasClickAction())

    /**
     * Types the phone, goes on to the password step, types the password and logs in, each time
     * waiting for the next screen's text before acting.
     */
    private fun logInThroughTheUi(user: StubUser) {
        waitForText("شماره موبایل")
        compose.onNode(hasSetTextAction()).performTextInput(user.phone)
        button("ادامه").performClick()
        waitForText("ورود با رمز عبور")
        compose.onNode(hasSetTextAction()).performTextInput(user.password)
        button("ورود").performClick()
        // The wait ends when a text seen after login appears; the same text is the tab button that
        // the first test clicks next.
        waitForText("تنظیمات")
    }

    @Test
    fun registersThePushTokenOncePerLoginAndAgainAfterANewLogin() {
        // registerStubUser creates the user on the stub; the app itself holds no login until
        // logInThroughTheUi runs.
        val user = registerStubUser()
        // The user's login sessions (the stub's sign-up opened one more, which the app never holds).
        val state = StubServers.current().state
        // Keeps this user's sessions except the one opened by sign-up, whose token is user.token;
        // the !! throws if the stub has no user for the phone.
        fun sessions() = state.sessions.filter { it.userId == state.userByPhone(user.phone)!!.id && it.token != user.token }
        launchApp().use {
            logInThroughTheUi(user)
            service().onNewToken("fcm-token-1")
            // The token is sent asynchronously, so the test polls the stub for up to 10 s.
            compose.waitUntil(10_000) { sessions().any { it.pushToken == "fcm-token-1" } }
            button("تنظیمات").performClick()
            // The logout button can sit below the visible area, so the first scrollable node is
            // scrolled until it shows.
            compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("خروج از حساب", substring = true))
            button("خروج از حساب").performClick()
            button("بله، خارج شو").performClick()
            logInThroughTheUi(user)
            // After the second login the same token has to appear on two sessions, the old one and
            // the new one.
            compose.waitUntil(10_000) { sessions().count { it.pushToken == "fcm-token-1" } == 2 }
            // Waiting for idle lets a late duplicate registration reach the stub before the count
            // is read.
            compose.waitForIdle()
            // One registration on each of the two sessions; sending the token twice during one
            // login would make an entry 2.
            assertEquals(listOf(1, 1), sessions().map { it.pushTokenRegistrations })
        }
    }

    /**
     * Each pair becomes a string extra in the Bundle that RemoteMessage is built from, so the
     * payload keys arrive as message data.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        data.forEach { (k, v) -> putString(k, v) }
    })

    /**
     * The shadow of this manager records every posted notification, which is what the assertions
     * read.
     */
    private fun notificationManager() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The system delivers the shown notification's content intent, which starts MainActivity. */
    private fun tapTheNotification() = ActivityScenario.launch<MainActivity>(
        shadowOf(shadowOf(notificationManager()).allNotifications.single().contentIntent).savedIntent)

    /**
     * Reads the current value of the unread flag once from the preferences in the running Koin
     * graph.
     */
    private fun hasUnread() = runBlocking { GlobalContext.get().get<PreferencesManager>().hasUnreadNotificationsFlow().first() }

    @Test
    fun showsPushMessagesAndATapOpensTheirLink() {
        val user = registerStubUser()
        addStubDevice(user)
        // addStubDevice and storeLogin give the app a logged-in user with a device before any
        // message arrives.
        storeLogin(user)
        // Without a link: shown with the default text, the badge untouched.
        service().onMessageReceived(message())
        // single() fails if more than one notification is recorded; it is used again after each
        // later message.
        val plain = shadowOf(notificationManager()).allNotifications.single()
        assertEquals("اعلان جدید", plain.extras.getString("android.title"))
        assertEquals("برای دیدن جزئیات ضربه بزنید.", plain.extras.getString("android.text"))
        // A message without a link must leave the unread flag false.
        assertFalse(hasUnread())

        // An internal link to the notifications list marks a device event unread; a tap opens that list.
        service().onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "هشدار حرکت", "gcm.n.body" to "خودرو حرکت کرد",
            "link_type" to "internal", "link" to "notifications"))
        // The title and body given in the message data must replace the default texts.
        val internal = shadowOf(notificationManager()).allNotifications.single()
        assertEquals("هشدار حرکت", internal.extras.getString("android.title"))
        assertEquals("خودرو حرکت کرد", internal.extras.getString("android.text"))
        // The flag is set asynchronously, so the test polls it for up to 5 s.
        compose.waitUntil(5_000) { hasUnread() }
        // The tap launches MainActivity with the saved content intent; the wait ends when that
        // list screen's text appears.
        tapTheNotification().use { waitForText("اعلانی وجود ندارد") }
        // A link to a tab opens the app on that tab.
        service().onMessageReceived(message("link_type" to "internal", "link" to "settings"))
        // The text waited for belongs to the settings tab, which the link names.
        tapTheNotification().use { waitForText("خروج از حساب") }

        // An external link opens the browser once the tap starts the app.
        service().onMessageReceived(message("link_type" to "external", "link" to "https://example.com/offer"))
        // The browser intent is only started once the tapped activity has handled the link.
        tapTheNotification().use {
            compose.waitUntil(10_000) {
                // generateSequence ends at the first null, so each poll drains the recorded
                // intents and any stops at the first VIEW intent for the offer URL.
                generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.dataString == "https://example.com/offer" }
            }
        }
    }
}

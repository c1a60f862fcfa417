/*
 * Drives the admin tools behind the home top bar's G button against the stub servers. The first
 * test covers admin login, impersonating a user picked from a paged, searchable list, leaving the
 * impersonation, a debug preference toggle and admin logout. The stub server's admin tokens and
 * impersonation records are checked alongside the screen, so each step is confirmed on the server
 * side too. The second test calls the ImpersonationSession and SessionManager from Koin directly,
 * with no UI, to check that a logout also ends an impersonation.
 */
package com.norreza.app.impersonation

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.norreza.app.AppTest
import com.norreza.app.addStubDevice
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.session.ImpersonationSession
import com.norreza.app.data.session.SessionManager
import com.norreza.app.impersonation.generated.resources.*
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.StubServers

/** Admin impersonation from the home top bar's god-mode button, the app started logged in. */
@RunWith(RobolectricTestRunner::class)
class ImpersonationJobTest : AppTest() {
    /**
     * Resource text is trimmed before it is used as a substring to match shown text.
     */
    private fun s(res: StringResource) = runBlocking { getString(res) }.trim()
    /**
     * Requiring a click action skips a bare text node and picks the clickable button that holds
     * the label.
     */
    private fun button(label: String) = compose.onNode(hasText(label, substring = true) and hasClickAction())
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true))
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * The scrollable node inside a dialog is the user picker's list.
     */
    private val userList get() = compose.onNode(hasScrollToNodeAction() and hasAnyAncestor(isDialog()))
    /** Rows in the user picker's list (users, and the load-more row while more pages remain). */
    private fun rows() = compose.onAllNodes(hasScrollToNodeAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes()
        .firstOrNull()?.config?.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 0
    /**
     * The god-mode button is the clickable node whose text is exactly G.
     */
    private fun godMode() = compose.onNode(hasText("G") and hasClickAction()).performClick()

    /**
     * Waits until the stubs have answered no request for half a second: the session's loads have finished. A request
     * still out with the impersonation token when it ends comes back 401, which the app takes for its own session's end.
     */
    private fun waitUntilQuiet() {
        val stubs = StubServers.current()
        // Starting at -1 makes the first poll always record the count and open the half-second
        // window.
        var served = -1
        var since = 0L
        waitFor {
            // Requests to both stub servers count, the app's API and Traccar alike.
            val now = stubs.app.requestsServed + stubs.traccar.requestsServed
            // Any new request restarts the 500 ms window, so the wait ends only after a full quiet
            // half second.
            if (now != served) { served = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since >= 500
        }
    }

    @Test
    fun adminImpersonatesAUserExitsAndLogsOut() {
        val owner = registerStubUser()
        val target = registerStubUser()
        addStubDevice(target, name = "Target-Car")
        // Twenty more users give the picker enough users to pass the 20-row wait below and to
        // offer more.
        repeat(20) { registerStubUser() }
        val state = StubServers.current().state
        // This baseline is checked twice: admin login must add one token and admin logout must
        // take it away.
        val admins = state.adminTokens.size
        storeLogin(owner)
        launchApp().use {
            waitForText("تنظیمات")
            godMode()
            waitForText(s(Res.string.admin_login_title))
            // The email has spaces around it; submit stays disabled until the password is entered
            // too.
            field(s(Res.string.admin_login_email_label)).performTextInput(" admin@example.com ")
            button(s(Res.string.admin_login_submit)).assertIsNotEnabled()
            field(s(Res.string.admin_login_password_label)).performTextInput("admin12345")
            button(s(Res.string.admin_login_submit)).assertIsEnabled().performClick()
            compose.waitUntil(10_000) { !shown(s(Res.string.admin_login_title)) }
            assertEquals(admins + 1, state.adminTokens.size)

            godMode()
            waitForText(s(Res.string.admin_menu_title))
            button(s(Res.string.admin_menu_impersonate)).performClick()
            // rows() reads the list's CollectionInfo row count (users plus the load-more row),
            // which is 0 until the list exists.
            compose.waitUntil(10_000) { rows() > 20 }
            val firstPage = rows()
            val more = s(Res.string.user_picker_load_more)
            // The load-more row sits at the list's end, so it is scrolled into view before the
            // click.
            userList.performScrollToNode(hasText(more, substring = true))
            button(more).performClick()
            compose.waitUntil(10_000) { rows() > firstPage }
            field(s(Res.string.user_picker_search_hint)).performTextInput(target.phone)
            // Searching by the target's phone must leave exactly one row.
            compose.waitUntil(10_000) { rows() == 1 }
            // The search field holds the same phone text, so !hasSetTextAction picks the user row
            // instead.
            compose.onNode(hasText(target.phone) and hasClickAction() and !hasSetTextAction()).performClick()

            // The banner formats the impersonated user's name into its message.
            waitForText(runBlocking { getString(Res.string.impersonation_banner_message, "Test User") }.trim())
            waitForText("Target-Car")
            waitUntilQuiet()
            button(s(Res.string.impersonation_banner_exit)).performClick()
            waitForText(s(Res.string.admin_menu_title))
            compose.waitUntil(10_000) { !shown("Target-Car") }
            // The stub must record the target's impersonation as ended, beyond the banner and
            // device vanishing from the screen.
            assertTrue(state.impersonations.single { it.userId == state.userByPhone(target.phone)!!.id }.ended)

            button(s(Res.string.admin_menu_preferences)).performClick()
            val offerShown = s(Res.string.pref_debug_biometric_offer_shown)
            waitForText(offerShown)
            val prefs = GlobalContext.get().get<PreferencesManager>()
            assertFalse(runBlocking { prefs.getBiometricOfferShown().first() })
            // The third toggleable node in the dialog is the one the test expects to flip the
            // biometric-offer preference from false to true.
            val offerToggle = compose.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))[2]
            offerToggle.performClick()
            // The test waits for the switch to show On before reading the stored preference.
            compose.waitUntil(10_000) { offerToggle.fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
            assertTrue(runBlocking { prefs.getBiometricOfferShown().first() })
            compose.onNode(hasContentDescription("Close") and hasClickAction()).performClick()

            godMode()
            button(s(Res.string.admin_menu_impersonate)).performClick()
            val adminLogout = s(Res.string.user_picker_admin_logout)
            button(adminLogout).performClick()
            compose.waitUntil(10_000) { !shown(adminLogout) }
            // Admin logout restores the token count from before the admin login.
            assertEquals(admins, state.adminTokens.size)
            godMode()
            // With no admin token left, G opens the login form again.
            waitForText(s(Res.string.admin_login_title))
        }
    }

    /** A logout while impersonating (settings' logout, or ending the current session) ends the impersonation too. */
    @Test
    fun aLogoutWhileImpersonatingEndsTheImpersonation() {
        // The same instance is used to start the impersonation and to check it afterwards; the app
        // is never launched here.
        val impersonation = GlobalContext.get().get<ImpersonationSession>()
        storeLogin(registerStubUser())
        // Both calls run in order off the test thread, so the logout always follows a started
        // impersonation.
        val logout = CoroutineScope(Dispatchers.IO).async {
            impersonation.startImpersonation("impersonation-token", "Test User")
            GlobalContext.get().get<SessionManager>().triggerLogout()
        }
        // The test polls for completion, and await then rethrows any exception the block raised.
        waitFor { logout.isCompleted }
        runBlocking { logout.await() }
        // Else the next login would show the banner, and its first 401 would restore the logged-out user's token.
        assertFalse(impersonation.isImpersonating.value)
    }
}

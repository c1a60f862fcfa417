/*
 * Drives the active-sessions screen end to end against the stub servers, then checks the server's
 * session records. The first test logs the same stub user in a second time under another device
 * name so the list has a foreign session, revokes it through the UI and expects only that session
 * to be revoked. The second test reaches the current-session branch directly through a view model,
 * since the screen offers no button for it, and expects the app to return to the login prompt.
 */
package com.norreza.app.settings

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.common.UiState
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.settings.presentation.ActiveSessionsViewModel
import com.norreza.app.storeLogin
import com.norreza.app.stubCall
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.StubServers

/** The account's active sessions, opened from the settings tab. */
@RunWith(RobolectricTestRunner::class)
class ActiveSessionsTest : AppTest() {
    /**
     * A getter, so each read sees the sessions of whichever stub server is current at that moment.
     */
    private val sessions get() = StubServers.current().state.sessions

    @Test
    fun listsTheSessionsWithTheCurrentOneMarkedAndRevokesAnother() {
        val user = registerStubUser()
        // This second login creates the foreign session named "Other phone"; storeLogin below
        // keeps the registered user's own token as the app's current session.
        stubCall("POST", "auth/login/password", buildJsonObject {
            put("phoneNumber", user.phone); put("password", user.password); put("deviceName", "Other phone")
        })
        storeLogin(user)
        launchApp().use {
            openSettings()
            settingsRow("نشست‌های فعال").performClick()
            waitForText("Other phone")
            // Exactly one row may carry the current-device marker.
            compose.onAllNodes(hasText("دستگاه فعلی", substring = true)).assertCountEquals(1)
            button("بستن نشست").performClick()
            button("بله، ببند").performClick()
            // Waits until the foreign row is gone and the marker still shows once, so a reload
            // that also dropped the current session would fail here.
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText("Other phone")).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(hasText("دستگاه فعلی", substring = true)).fetchSemanticsNodes().size == 1
            }
            val userId = StubServers.current().state.userByPhone(user.phone)!!.id
            assertTrue(sessions.single { it.userId == userId && it.deviceName == "Other phone" }.revoked)
            assertFalse(sessions.single { it.token == user.token }.revoked)
        }
    }

    /** The list offers no revoke for the current session; the view model's branch for it ends the login. */
    @Test
    fun revokingTheCurrentSessionLogsOut() {
        val user = registerStubUser()
        storeLogin(user)
        launchApp().use {
            openSettings()
            val koin = GlobalContext.get()
            // Built apart from the screen, from two dependencies in Koin's global container.
            val viewModel = ActiveSessionsViewModel(koin.get(), koin.get())
            // waitForIdle inside the condition lets the app's work run between checks until the
            // sessions load.
            compose.waitUntil(10_000) { compose.waitForIdle(); viewModel.uiModel.value.sessionsState is UiState.Success }
            val current = (viewModel.uiModel.value.sessionsState as UiState.Success).value.single { it.isCurrent }
            viewModel.showRevokeDialog(current)
            viewModel.confirmRevoke()
            waitForText("شماره موبایل")
            assertTrue(sessions.single { it.token == user.token }.revoked)
        }
    }
}

/*
 * Starts the whole app with a stored login and checks the biometric lock screen. It covers whether
 * the system prompt appears, how a cancelled prompt and then a successful one move the screen on,
 * and that going to the background locks the app again. Prompts are answered through
 * ShadowBiometricPrompt.
 */
package com.norreza.app.biometric

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

/** The biometric app lock from the app's start; the system prompt answers through Robolectric's prompt. */
@RunWith(RobolectricTestRunner::class)
class BiometricAppLockTest : AppTest() {
    /**
     * Waits up to ten seconds for a current prompt. A retry shows a new prompt, so this is called
     * before every answer.
     */
    private fun waitForPrompt() = compose.waitUntil(10_000) { ShadowBiometricPrompt.getCurrentPrompt() != null }

    @Test
    fun opensLockedAndUnlocksOnlyAfterASuccessfulPrompt() {
        storeLogin(registerStubUser())
        // The flag is written through the preferences of the running Koin context before launch,
        // so the app sees it at start.
        runBlocking { GlobalContext.get().get<PreferencesManager>().setBiometricEnabled(true) }
        launchApp().use { scenario ->
            waitForText("قفل برنامه")
            waitForPrompt()
            // A user cancel must leave the lock screen up: afterwards no node may contain the
            // settings text.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_USER_CANCELED, "cancelled")
            compose.waitForIdle()
            compose.onAllNodes(hasText("تنظیمات", substring = true)).assertCountEquals(0)
            // Retrying opens a fresh prompt, and this time the prompt is accepted.
            compose.onNode(hasText("تلاش مجدد", substring = true) and hasClickAction()).performClick()
            waitForPrompt()
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            waitForText("تنظیمات")
            // Back from the background, it is locked again.
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            waitForText("قفل برنامه")
        }
    }

    @Test
    fun opensWithoutAPromptWhenTheLockIsOff() {
        storeLogin(registerStubUser())
        launchApp().use {
            waitForText("تنظیمات")
            // With the flag left unset, the settings text shows directly and no prompt was ever
            // created.
            assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        }
    }
}

/*
 * Exercises login and logout only through the launched app's UI, recognising each screen by its
 * visible text.
 */
package com.norreza.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app from its launcher: login on a new install, the home shell once logged in, login again after logout. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    @Test
    fun logsInToTheHomeShellAndOutAgain() {
        // Registered through the stub's HTTP endpoints, so the app starts logged out but has an
        // account to log into.
        val user = registerStubUser()
        launchApp().use {
            waitForText("شماره موبایل")
            // onNode expects exactly one editable field on the phone screen; a second one would
            // fail the lookup.
            compose.onNode(hasSetTextAction()).performTextInput(user.phone)
            compose.onNode(hasText("ادامه", substring = true) and hasClickAction()).performClick()
            waitForText("ورود با رمز عبور")
            // Matching hasSetTextAction again works only because the phone field has left the tree
            // by the password step.
            compose.onNode(hasSetTextAction()).performTextInput(user.password)
            compose.onNode(hasText("ورود", substring = true) and hasClickAction()).performClick()

            waitForText("تنظیمات")
            compose.onNode(hasText("تنظیمات", substring = true) and hasClickAction()).performClick()
            // The logout entry may sit below the visible area, so the first scrollable container
            // is scrolled to it before the click.
            compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("خروج از حساب", substring = true))
            compose.onNode(hasText("خروج از حساب", substring = true) and hasClickAction()).performClick()
            compose.onNode(hasText("بله، خارج شو", substring = true) and hasClickAction()).performClick()
            waitForText("شماره موبایل")
        }
    }
}

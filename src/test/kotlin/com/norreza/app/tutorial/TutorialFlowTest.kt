package com.norreza.app.tutorial

import android.Manifest
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.Lifecycle
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Tutorial tab lists the server's tutorials; a tutorial's page checks its permission and opens its settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class TutorialFlowTest : AppTest() {
    private fun View.webViews(): List<WebView> =
        listOfNotNull(this as? WebView) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).webViews() } } ?: emptyList())

    @Test
    fun tutorialPageShowsItsPermissionAndOpensItsSettings() {
        storeLogin(registerStubUser())
        val app = RuntimeEnvironment.getApplication()
        launchApp().use { scenario ->
            click("آموزش", Role.Tab)
            waitForText("فرمان‌های از راه دور")
            click("افزودن ردیاب")
            // The SMS permissions are not granted yet: the note and the action show.
            waitForText("برای کار درست برنامه")
            // The page's body goes to the web view.
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val webView = activity.window.decorView.webViews().single()
                assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("شماره سیم‌کارت را وارد کنید"))
            }
            click("اجازه ارسال پیامک")
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
            assertEquals("package:${app.packageName}", opened.dataString)

            // Granted in the system settings, the page says so on return and the action goes.
            shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            waitForText("همه دسترسی‌ها داده شده است")
            assertTrue(hasNoText("اجازه ارسال پیامک"))
        }
    }
}

package com.norreza.app.designsystem

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A message given to ToastManager shows in the app's ToastHost inside XTheme. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ToastHostTest {
    // The compose rule hosts its content in a ComponentActivity, which the app manifest does not
    // declare; it is registered before that rule starts.
    @get:Rule(order = 0)
    val registerHostActivity = object : ExternalResource() {
        override fun before() {
            val application = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(application.packageManager).addActivityIfNotPresent(
                ComponentName(application, ComponentActivity::class.java),
            )
        }
    }

    @get:Rule(order = 1)
    val composeRule = createComposeRule()

    @After
    fun tearDown() {
        ToastManager.getInstance().clearMessage()
    }

    @Test
    fun showsTheMessageGivenToToastManager() {
        val message = "پیام آزمایشی"
        composeRule.setContent {
            XTheme {
                ToastHost()
            }
        }
        // The clock is advanced by hand: far enough for the toast to appear, well short of its
        // 2 s (SHORT) display time, after which it is cleared again.
        composeRule.mainClock.autoAdvance = false

        ToastManager.getInstance().showMessage(message)
        composeRule.mainClock.advanceTimeBy(500)

        composeRule.onNodeWithText(message).assertIsDisplayed()
    }
}

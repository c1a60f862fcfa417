/*
 * Follows Home's notification permission flow with POST_NOTIFICATIONS denied. It first shows that
 * a push message posts no notification while the permission is denied. It then stores a login,
 * launches the app, waits for the rationale and taps its button, and checks that the activity
 * asked for exactly that permission. A denial is fed back by hand, then the settings dialog's
 * button must start the system's app notification settings for this package.
 */
package com.norreza.app.firebase

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.storeLogin
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home asks for the notification permission: rationale, the system prompt, the settings dialog after a denial. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest : AppTest() {
    @Test
    fun rationaleThenSystemPromptThenSettingsDialogAfterDenial() {
        val app = RuntimeEnvironment.getApplication()
        // The denial has to be in place before the service runs and before Home checks the
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Without the permission a push message shows nothing.
        Robolectric.buildService(PayeshFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle()))
        // Zero notifications in the shadow NotificationManager confirms that nothing was posted.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        // The login is stored before launch, so the app opens on Home without going through the
        // login screens.
        storeLogin(registerStubUser())
        // use closes the scenario when the block ends, even if an assertion fails.
        launchApp().use { scenario ->
            waitForText("دریافت اعلان‌های خودرو")
            compose.onNode(hasText("اجازه می‌دهم", substring = true) and hasClickAction()).performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
                // Robolectric only records the request, so the result is delivered by hand,
                // reusing the recorded request code and permissions with a denial for each.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    intArrayOf(PackageManager.PERMISSION_DENIED))
            }
            waitForText("اعلان خاموش")
            compose.onNode(hasText("باز کردن تنظیمات", substring = true) and hasClickAction()).performClick()
            // The shadow keeps started intents in a queue; this takes the one started by the
            // settings button.
            val settings = shadowOf(app).nextStartedActivity
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
            // The intent must name this app's package in EXTRA_APP_PACKAGE, so the settings screen
            // opens for this app.
            assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        }
    }
}

/*
 * Walks the SMS permission flow from home. A device whose initialization is reported complete
 * makes home ask for SMS permissions. The test accepts the rationale and checks which permissions
 * are requested. It then answers the request with one denial by calling the activity's result
 * callback directly. Finally it expects the denial dialog to send the user to the app's system
 * settings page.
 */
package com.norreza.app.sms

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.norreza.app.AppTest
import com.norreza.app.addStubDevice
import com.norreza.app.launchApp
import com.norreza.app.registerStubUser
import com.norreza.app.stubCall
import com.norreza.app.storeLogin
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home with an initialized device asks for the SMS permissions: rationale, system prompt, settings after a denial. */
@RunWith(RobolectricTestRunner::class)
class SmsPermissionTest : AppTest() {
    @Test
    fun rationaleThenSystemPromptThenSettingsDialogAfterDenial() {
        val user = registerStubUser()
        val id = addStubDevice(user, name = "Pride")
        // Reports the device's initialization complete to the stub server, the condition under
        // which home asks.
        stubCall("POST", "devices/$id/init-complete", null, user.token)
        storeLogin(user)
        launchApp().use { scenario ->
            waitForText("دسترسی به پیامک")
            compose.onNode(hasText("اجازه می‌دهم", substring = true) and hasClickAction()).performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                val sms = arrayOf(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
                assertArrayEquals(sms, request.requestedPermissions)
                // Only RECEIVE_SMS is denied, and that one denial is enough for the denial dialog.
                activity.onRequestPermissionsResult(request.requestCode, sms,
                    intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
            }
            waitForText("دسترسی رد شد")
            compose.onNode(hasText("باز کردن تنظیمات", substring = true) and hasClickAction()).performClick()
            val app = RuntimeEnvironment.getApplication()
            val settings = shadowOf(app).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            // The settings page opens on this app's own details.
            assertEquals("package:${app.packageName}", settings.dataString)
        }
    }
}

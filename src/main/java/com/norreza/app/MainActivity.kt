/*
 * Single activity that shows the Compose App and connects two platform flows to injected services.
 * Biometric results are passed to AndroidBiometricAuthHost. Push notification intents, from the
 * first launch and from later deliveries, are parsed and stored as pending actions.
 */
package com.norreza.app

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.biometric.AuthenticationUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.norreza.app.biometric.AndroidBiometricAuthHost
import com.norreza.app.firebase.PendingPushNotificationActionStore
import com.norreza.app.firebase.PushNotificationIntentParser

import org.koin.android.ext.android.inject

class MainActivity : FragmentActivity() {
    private val biometricAuthHost: AndroidBiometricAuthHost by inject()
    private val pendingPushNotificationActionStore: PendingPushNotificationActionStore by inject()
    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before onCreate. The host itself is resolved lazily, when the first result
     * arrives.
     */
    private val biometricAuthLauncher =
        AuthenticationUtils.registerForAuthenticationResult(this) { result ->
            biometricAuthHost.onAuthResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        biometricAuthHost.attach(biometricAuthLauncher)
        handlePushNotificationIntent(intent)
        enableEdgeToEdge()
        setContent {
            App()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return this newer intent instead of the launch
        // intent.
        setIntent(intent)
        handlePushNotificationIntent(intent)
    }

    private fun handlePushNotificationIntent(intent: Intent) {
        // A null parse result, meaning the intent is not a push notification, leaves any earlier
        // pending action in place.
        PushNotificationIntentParser.parse(intent)?.let {
            pendingPushNotificationActionStore.setPending(it)
        }
    }

    override fun onDestroy() {
        // Undoes the attach made in onCreate before the activity is torn down.
        biometricAuthHost.detach()
        super.onDestroy()
    }
}

@Preview
@Composable
fun AppAndroidPreview() {
    App()
}

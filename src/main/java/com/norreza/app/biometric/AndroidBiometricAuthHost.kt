/*
 * Bridges biometric prompts to an AuthenticationResultLauncher, which must be attached before
 * launch and detached when its owner goes away. launch stores the caller's success and failure
 * callbacks, marks a prompt as in flight and sends a Class2 biometric request. The launcher's
 * result must then be passed back through onAuthResult, which runs the matching stored callback
 * and clears both. Only one prompt runs at a time, and detaching fails any request still pending.
 */
package com.norreza.app.biometric

import androidx.biometric.AuthenticationRequest
import androidx.biometric.AuthenticationResult
import androidx.biometric.AuthenticationResultLauncher

class AndroidBiometricAuthHost {
    private var launcher: AuthenticationResultLauncher? = null
    private var pendingSuccess: (() -> Unit)? = null
    private var pendingFailure: (() -> Unit)? = null
    /**
     * Set by launch and cleared by onAuthResult or detach, so overlapping prompts are refused.
     */
    private var authInProgress: Boolean = false

    fun attach(launcher: AuthenticationResultLauncher) {
        this.launcher = launcher
    }

    fun detach() {
        launcher = null
        authInProgress = false
        // Fails a waiting caller so it is not left with no answer once the launcher is gone.
        clearPending(notifyFailure = true)
    }

    fun launch(
        title: String,
        subtitle: String,
        negativeButtonText: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        // A second launch while one is in flight is dropped, and neither of its callbacks ever
        // fires.
        if (authInProgress) return
        // With no launcher attached, fails at once without touching the stored state.
        val launcher = launcher ?: run {
            onFailure()
            return
        }
        pendingSuccess = onSuccess
        pendingFailure = onFailure
        authInProgress = true
        val request = AuthenticationRequest.biometricRequest(
            title,
            AuthenticationRequest.Biometric.Fallback.CustomOption(negativeButtonText),
        ) {
            setSubtitle(subtitle)
            setMinStrength(AuthenticationRequest.Biometric.Strength.Class2)
        }
        launcher.launch(request)
    }

    fun onAuthResult(result: AuthenticationResult) {
        authInProgress = false
        // Both an error and the user picking the custom negative button count as failure.
        when (result) {
            is AuthenticationResult.Success -> pendingSuccess?.invoke()
            is AuthenticationResult.Error -> pendingFailure?.invoke()
            is AuthenticationResult.CustomFallbackSelected -> pendingFailure?.invoke()
        }
        // The matching callback already ran above, so failure must not be invoked again here.
        clearPending(notifyFailure = false)
    }

    private fun clearPending(notifyFailure: Boolean) {
        if (notifyFailure) {
            pendingFailure?.invoke()
        }
        pendingSuccess = null
        pendingFailure = null
    }
}

/*
 * Wraps a BiometricAuthLauncher and sets a one-shot flag whenever authentication succeeds. The
 * flag is set before the caller's onSuccess runs, so the next app-lock check can skip locking by
 * calling consumeAppLockSuppression.
 */
package com.norreza.app.biometric

class BiometricAuthController(
    private val launcher: BiometricAuthLauncher,
) {
    private var suppressNextAppLock = false

    fun requestAuth(
        title: String,
        subtitle: String,
        negativeButtonText: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit = {},
    ) {
        launcher.launch(
            title = title,
            subtitle = subtitle,
            negativeButtonText = negativeButtonText,
            onSuccess = {
                suppressNextAppLock = true
                onSuccess()
            },
            onFailure = onFailure,
        )
    }

    /**
     * Returns true at most once per success and resets on read; failures never set the flag.
     */
    fun consumeAppLockSuppression(): Boolean {
        return if (suppressNextAppLock) {
            suppressNextAppLock = false
            true
        } else {
            false
        }
    }
}

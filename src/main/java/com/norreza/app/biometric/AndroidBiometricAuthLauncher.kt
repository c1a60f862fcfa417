/*
 * Implements BiometricAuthLauncher by forwarding every argument unchanged to one
 * AndroidBiometricAuthHost. The host's attach rule and its one-prompt-at-a-time rule therefore
 * apply to all callers.
 */
package com.norreza.app.biometric

class AndroidBiometricAuthLauncher(
    private val authHost: AndroidBiometricAuthHost,
) : BiometricAuthLauncher {
    override fun launch(
        title: String,
        subtitle: String,
        negativeButtonText: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        authHost.launch(
            title = title,
            subtitle = subtitle,
            negativeButtonText = negativeButtonText,
            onSuccess = onSuccess,
            onFailure = onFailure,
        )
    }
}

/*
 * Abstracts showing a biometric prompt that reports through success or failure callbacks.
 */
package com.norreza.app.biometric

interface BiometricAuthLauncher {
    fun launch(
        title: String,
        subtitle: String,
        negativeButtonText: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    )
}

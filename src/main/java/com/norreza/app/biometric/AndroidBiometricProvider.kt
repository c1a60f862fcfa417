/*
 * Reports biometrics as available only when BiometricManager returns BIOMETRIC_SUCCESS for
 * BIOMETRIC_WEAK. Every other status, such as none enrolled, counts as unavailable.
 */
package com.norreza.app.biometric

import android.content.Context
import androidx.biometric.BiometricManager

class AndroidBiometricProvider(
    private val context: Context,
) : BiometricProvider {
    override fun isBiometricAvailable(): Boolean {
        val biometricManager = BiometricManager.from(context)
        val authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK
        return biometricManager.canAuthenticate(authenticators) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }
}

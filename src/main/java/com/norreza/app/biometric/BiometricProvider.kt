/*
 * Abstracts checking whether biometric authentication can currently be used.
 */
package com.norreza.app.biometric

interface BiometricProvider {
    fun isBiometricAvailable(): Boolean
}

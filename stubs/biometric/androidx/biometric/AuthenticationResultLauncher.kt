// Stand-in for the AuthenticationResultLauncher of androidx.biometric 1.4 (the registry serves 1.1.0
// only): the launcher AuthenticationUtils.registerForAuthenticationResult returns.
package androidx.biometric

interface AuthenticationResultLauncher {
    fun launch(input: AuthenticationRequest)
}

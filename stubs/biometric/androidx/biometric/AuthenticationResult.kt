// Stand-in for the AuthenticationResult of androidx.biometric 1.4 (the registry serves 1.1.0 only):
// the terminal results the app tells apart, built by AuthenticationUtils from the served
// BiometricPrompt's callback.
package androidx.biometric

sealed interface AuthenticationResult {
    /** The user was recognised; [authType] is BiometricPrompt's AUTHENTICATION_RESULT_TYPE_*. */
    data class Success(val authType: Int) : AuthenticationResult

    /** The prompt ended without success (cancelled, locked out, no hardware...). */
    data class Error(val errorCode: Int, val errString: CharSequence) : AuthenticationResult

    /** The user pressed the request's custom fallback (negative) button. */
    data class CustomFallbackSelected(val fallback: AuthenticationRequest.Biometric.Fallback.CustomOption) :
        AuthenticationResult
}

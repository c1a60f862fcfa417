// Stand-in for the AuthenticationRequest of androidx.biometric 1.4 (the registry serves 1.1.0 only,
// with the older BiometricPrompt API): only the members the app calls. AuthenticationUtils hands the
// request on to the served BiometricPrompt as a PromptInfo.
package androidx.biometric

sealed class AuthenticationRequest {
    class Biometric internal constructor(
        val title: String,
        val subtitle: String?,
        val authFallback: Fallback,
        val minStrength: Strength,
    ) : AuthenticationRequest() {
        sealed class Fallback {
            /** A custom negative button; pressing it ends with [AuthenticationResult.CustomFallbackSelected]. */
            class CustomOption(val text: String) : Fallback()
        }

        sealed class Strength(internal val authenticators: Int) {
            /** Class 2 (weak) biometrics. */
            data object Class2 : Strength(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        }

        class Builder(private val title: String, private val authFallback: Fallback) {
            private var subtitle: String? = null
            private var minStrength: Strength = Strength.Class2

            fun setSubtitle(subtitle: String): Builder = apply { this.subtitle = subtitle }

            fun setMinStrength(minStrength: Strength): Builder = apply { this.minStrength = minStrength }

            fun build(): Biometric = Biometric(title, subtitle, authFallback, minStrength)
        }
    }

    companion object {
        fun biometricRequest(
            title: String,
            authFallback: Biometric.Fallback,
            init: Biometric.Builder.() -> Unit = {},
        ): Biometric = Biometric.Builder(title, authFallback).apply(init).build()
    }
}

// Stand-in for AuthenticationUtils of androidx.biometric 1.4 (the registry serves 1.1.0 only, with the
// older BiometricPrompt API): registerForAuthenticationResult, called as the Java facade
// AuthenticationUtils.registerForAuthenticationResult(activity) { result -> }. Each launch hands the
// request on to the served androidx.biometric.BiometricPrompt, which needs a FragmentActivity.
package androidx.biometric

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object AuthenticationUtils {
    @JvmStatic
    fun registerForAuthenticationResult(
        activity: ComponentActivity,
        resultCallback: (AuthenticationResult) -> Unit,
    ): AuthenticationResultLauncher = PromptLauncher(activity, resultCallback)

    private class PromptLauncher(
        private val activity: ComponentActivity,
        private val resultCallback: (AuthenticationResult) -> Unit,
    ) : AuthenticationResultLauncher {
        private var fallback: AuthenticationRequest.Biometric.Fallback.CustomOption? = null

        // Built on the first launch, once the activity is attached; one prompt serves every launch.
        private val prompt by lazy {
            BiometricPrompt(
                activity as FragmentActivity,
                ContextCompat.getMainExecutor(activity),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        resultCallback(AuthenticationResult.Success(result.authenticationType))
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        val custom = fallback
                        resultCallback(
                            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON && custom != null) {
                                AuthenticationResult.CustomFallbackSelected(custom)
                            } else {
                                AuthenticationResult.Error(errorCode, errString)
                            },
                        )
                    }
                },
            )
        }

        override fun launch(input: AuthenticationRequest) {
            // The served prompt runs on a FragmentActivity only; elsewhere the launch ends in an error.
            if (activity !is FragmentActivity) {
                resultCallback(AuthenticationResult.Error(BiometricPrompt.ERROR_HW_UNAVAILABLE, "No FragmentActivity"))
                return
            }
            val request = input as AuthenticationRequest.Biometric
            val custom = request.authFallback as AuthenticationRequest.Biometric.Fallback.CustomOption
            fallback = custom
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(request.title)
                .apply { request.subtitle?.let(::setSubtitle) }
                .setNegativeButtonText(custom.text)
                .setAllowedAuthenticators(request.minStrength.authenticators)
                .build()
            prompt.authenticate(promptInfo)
        }
    }
}

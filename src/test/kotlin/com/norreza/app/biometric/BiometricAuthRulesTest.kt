/*
 * Drives BiometricAuthController through AndroidBiometricAuthHost, with a recording launcher
 * attached instead of the system one, and checks which callbacks fire as results arrive. A single
 * sequence covers a request before attach, two overlapping requests, a fallback, a success
 * followed by a stray error, and a request still open at detach.
 */
package com.norreza.app.biometric

import androidx.biometric.AuthenticationRequest
import androidx.biometric.AuthenticationResult
import androidx.biometric.AuthenticationResultLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** One prompt at a time, every request answered once, and the lock skipped once after a successful prompt. */
class BiometricAuthRulesTest {
    private val requests = mutableListOf<AuthenticationRequest.Biometric>()
    private val host = AndroidBiometricAuthHost()
    private val controller = BiometricAuthController(AndroidBiometricAuthLauncher(host))
    private val answers = mutableListOf<String>()

    private fun request(name: String) =
        controller.requestAuth("title", "subtitle", "cancel", onSuccess = { answers += "$name ok" }, onFailure = { answers += "$name failed" })

    @Test
    fun answersEachPromptOnceAndSkipsTheLockOnceAfterSuccess() {
        // This request is made before any launcher is attached, so it is answered as failed.
        request("detached")
        host.attach(object : AuthenticationResultLauncher {
            override fun launch(input: AuthenticationRequest) { requests += input as AuthenticationRequest.Biometric }
        })
        request("first")
        // Only one request reaches the launcher while the first is showing. The second never
        // appears in answers.
        request("second while showing")
        assertEquals("cancel", (requests.single().authFallback as AuthenticationRequest.Biometric.Fallback.CustomOption).text)
        // Choosing the cancel fallback fails the first request and sets no lock suppression.
        host.onAuthResult(AuthenticationResult.CustomFallbackSelected(AuthenticationRequest.Biometric.Fallback.CustomOption("cancel")))
        assertFalse(controller.consumeAppLockSuppression())
        request("retry")
        host.onAuthResult(AuthenticationResult.Success(2))
        // An error that arrives after the success is ignored, because the retry was already
        // answered.
        host.onAuthResult(AuthenticationResult.Error(5, "late"))
        // The suppression set by a success can be consumed once; the second read is false.
        assertTrue(controller.consumeAppLockSuppression())
        assertFalse(controller.consumeAppLockSuppression())
        request("pending")
        // Detaching answers the still-open request as failed.
        host.detach()
        assertEquals(listOf("detached failed", "first failed", "retry ok", "pending failed"), answers)
        assertEquals("subtitle", requests.last().subtitle)
    }
}

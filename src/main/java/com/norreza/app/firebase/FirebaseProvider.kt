/*
 * Contract for analytics events, exception reporting and FCM token access. The token is available
 * both as an observable flow and as a suspending fetch.
 */
package com.norreza.app.firebase

import com.norreza.app.common.Either
import kotlinx.coroutines.flow.StateFlow

interface FirebaseProvider {
    val fcmToken: StateFlow<String?>

    fun logEvent(name: String, params: Map<String, String> = emptyMap())

    fun recordException(throwable: Throwable)

    suspend fun getFcmToken(): Either<String>

    suspend fun refreshFcmToken()
}

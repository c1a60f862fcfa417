/*
 * Implements FirebaseProvider. Events and exceptions go only to Logcat, and getFcmToken turns
 * Firebase's token Task into a suspend call that returns Either. refreshFcmToken writes a
 * successful token into FcmTokenStore, whose flow is exposed as fcmToken.
 */
package com.norreza.app.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.onSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The token comes from Firebase Messaging and is kept in [FcmTokenStore], which the messaging
 * service also updates on a new token.
 */
class AndroidFirebaseProvider(
    private val fcmTokenStore: FcmTokenStore,
) : FirebaseProvider {
    /**
     * Collectors read the store's flow directly; this class only writes to the store, through
     * refreshFcmToken.
     */
    override val fcmToken: StateFlow<String?> = fcmTokenStore.token

    override fun logEvent(name: String, params: Map<String, String>) {
        Log.d(TAG, "event $name $params")
    }

    override fun recordException(throwable: Throwable) {
        Log.e(TAG, "exception", throwable)
    }

    /**
     * The completion listener resumes the continuation once, with Success or Failure. A failed
     * task without an exception still yields a Failure wrapping IllegalStateException. Cancelling
     * the coroutine does not cancel the Firebase task; when the task completes later, its resume
     * of the cancelled continuation is ignored.
     */
    override suspend fun getFcmToken(): Either<String> = try {
        val task = FirebaseMessaging.getInstance().token
        suspendCancellableCoroutine { continuation ->
            task.addOnCompleteListener { done ->
                continuation.resume(
                    if (done.isSuccessful) {
                        Either.Success(done.result)
                    } else {
                        Either.Failure(ErrorModel.Exception(done.exception ?: IllegalStateException("No FCM token")))
                    }
                )
            }
        }
    } catch (e: Throwable) {
        // CancellationException is rethrown so the caller's cancellation keeps propagating instead
        // of turning into a Failure.
        if (e is CancellationException) throw e
        // FirebaseMessaging throws when no FirebaseApp is configured.
        Either.Failure(ErrorModel.Exception(e))
    }

    override suspend fun refreshFcmToken() {
        // A Failure is dropped, so the store keeps its previous token.
        getFcmToken().onSuccess(fcmTokenStore::updateToken)
    }

    private companion object {
        const val TAG = "FirebaseProvider"
    }
}

package com.norreza.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.common.onSuccess
import com.norreza.app.data.push.PushTokenRegistrar
import com.norreza.app.data.session.SessionManager
import com.norreza.app.firebase.FirebaseProvider
import org.koin.compose.koinInject

/** Registers the FCM token with the backend each time it becomes available or changes. */
@Composable
fun PushTokenSync() {
    // Tracks the last token and login generation sent, so recompositions and unrelated key changes
    // don't register the same token twice.
    val sessionManager = koinInject<SessionManager>()
    val firebaseProvider = koinInject<FirebaseProvider>()
    val pushTokenRegistrar = koinInject<PushTokenRegistrar>()
    val isLoggedIn by sessionManager.isLoggedIn.collectAsStateWithLifecycle()
    val loginGeneration by sessionManager.loginGeneration.collectAsStateWithLifecycle()
    val fcmToken by firebaseProvider.fcmToken.collectAsStateWithLifecycle()
    val lastSyncedToken = remember { mutableStateOf<String?>(null) }
    // -1 marks that nothing has been registered in this session yet.
    val lastSyncedLoginGeneration = remember { mutableStateOf(-1) }

    LaunchedEffect(isLoggedIn, loginGeneration, fcmToken) {
        val token = fcmToken
        if (!isLoggedIn || token.isNullOrBlank()) {
            // Reset guards on logout so the next login always sends the token once.
            if (!isLoggedIn) {
                lastSyncedToken.value = null
                lastSyncedLoginGeneration.value = -1
            }
            return@LaunchedEffect
        }
        // The generation check makes a new login re-register an unchanged token.
        val alreadySyncedForThisSession =
            token == lastSyncedToken.value && loginGeneration == lastSyncedLoginGeneration.value
        if (alreadySyncedForThisSession) return@LaunchedEffect

        // Guards are set only after a successful registration, so a failed one is retried on the
        // next key change.
        pushTokenRegistrar.register(token).onSuccess {
            lastSyncedToken.value = token
            lastSyncedLoginGeneration.value = loginGeneration
        }
    }
}

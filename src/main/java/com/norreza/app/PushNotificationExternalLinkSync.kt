/*
 * Opens push-notification links that point outside the app: a pending action of type EXTERNAL is
 * cleared from the store and its value opened, while other types stay pending.
 */
package com.norreza.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.firebase.ExternalUrlOpener
import com.norreza.app.firebase.PendingPushNotificationActionStore
import com.norreza.app.firebase.PushNotificationLinkType
import org.koin.compose.koinInject

@Composable
fun PushNotificationExternalLinkSync() {
    val store = koinInject<PendingPushNotificationActionStore>()
    val opener = koinInject<ExternalUrlOpener>()
    val pending by store.pending.collectAsStateWithLifecycle()

    // Keyed on pending, so the effect reruns whenever the pending action changes.
    LaunchedEffect(pending) {
        val action = pending ?: return@LaunchedEffect
        if (action.type != PushNotificationLinkType.EXTERNAL) return@LaunchedEffect
        // Clearing first means the action is removed even if opening throws.
        store.clear()
        opener.open(action.value)
    }
}

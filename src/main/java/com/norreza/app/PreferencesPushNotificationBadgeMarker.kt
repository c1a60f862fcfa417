/*
 * Stores the current time as the latest notification time in preferences each time a device event
 * is marked unread; the write runs on a background coroutine, so the call returns at once.
 */
package com.norreza.app

import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.firebase.PushNotificationBadgeMarker
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PreferencesPushNotificationBadgeMarker(
    private val preferencesManager: PreferencesManager
) : PushNotificationBadgeMarker {

    /**
     * With SupervisorJob, a failing write does not cancel the scope, so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun markDeviceEventUnread() {
        scope.launch {
            preferencesManager.setLatestNotificationTime(
                Clock.System.now().toEpochMilliseconds()
            )
        }
    }
}

/*
 * Offers four composable lambdas, each rendering NotificationIconBadge for one type string, so the
 * badge can be checked for each type separately.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNotificationIconBadgeKt {
    /**
     * The type is a raw string, so a misspelled value reaches the badge unchanged instead of
     * failing at compile time.
     */
    internal val geofenceExitPreview: @Composable () -> Unit = {
        NotificationIconBadge(
            "geofenceExit"
        )
    }
    internal val overspeedPreview: @Composable () -> Unit = {
        NotificationIconBadge(
            "deviceOverspeed"
        )
    }
    internal val offlinePreview: @Composable () -> Unit = {
        NotificationIconBadge(
            "deviceOffline"
        )
    }
    internal val ignitionOnPreview: @Composable () -> Unit = {
        NotificationIconBadge(
            "ignitionOn"
        )
    }
}

/*
 * Provides two composable lambdas that render NotificationCard with a six-argument
 * NotificationDto. One passes true and the other false as the trailing boolean, and they also
 * differ in id, type and timestamp.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.notifications.data.model.NotificationDto

internal object ComposableSingletonsNotificationCardKt {
    /**
     * The trailing true is the only flag separating this case from unreadPreview, which passes
     * false.
     */
    internal val readPreview: @Composable () -> Unit = {
        NotificationCard(
            NotificationDto(
                2,
                "ignitionOff",
                1,
                "2025-01-01T07:30:00Z",
                "\u0645\u0627\u0634\u06cc\u0646 \u0645\u0646",
                true
            )
        )
    }
    internal val unreadPreview: @Composable () -> Unit = {
        NotificationCard(
            NotificationDto(
                1,
                "deviceOverspeed",
                1,
                "2025-01-01T08:00:00Z",
                "\u0645\u0627\u0634\u06cc\u0646 \u0645\u0646",
                false
            )
        )
    }
}

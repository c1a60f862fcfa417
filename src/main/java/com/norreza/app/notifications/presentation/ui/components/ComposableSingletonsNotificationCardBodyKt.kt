/*
 * Supplies two composable lambdas that render NotificationCardBody for different notification type
 * strings. Each passes a NotificationDto built from positional values, together with the theme's
 * surfaceContainerHigh color.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.notifications.data.model.NotificationDto

internal object ComposableSingletonsNotificationCardBodyKt {
    /**
     * The color argument is read from MaterialTheme when the lambda runs, so it follows whatever
     * theme wraps the preview.
     */
    internal val overspeedPreview: @Composable () -> Unit = {
        NotificationCardBody(
            NotificationDto(
                1,
                "deviceOverspeed",
                1,
                "2025-01-01T08:00:00Z",
                "\u0645\u0627\u0634\u06cc\u0646 \u0645\u0646"
            ),
            MaterialTheme.colorScheme.surfaceContainerHigh
        )
    }
    /**
     * Differs from overspeedPreview only in id, type string, third field, timestamp and label, so
     * two types can be compared with the same background.
     */
    internal val alarmPreview: @Composable () -> Unit = {
        NotificationCardBody(
            NotificationDto(
                2,
                "alarm",
                2,
                "2025-01-01T07:30:00Z",
                "\u06a9\u0648\u06cc\u06cc\u06a9"
            ),
            MaterialTheme.colorScheme.surfaceContainerHigh
        )
    }
}

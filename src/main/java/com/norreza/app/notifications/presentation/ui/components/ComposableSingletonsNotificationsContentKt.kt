/*
 * Builds a fixed list of four NotificationDto values and renders NotificationsContent with it and
 * a callback that does nothing, so the populated list can be previewed.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.notifications.data.model.NotificationDto

internal object ComposableSingletonsNotificationsContentKt {
    /**
     * The list is created inside the lambda, so a new list is built each time the lambda runs. The
     * entries use ids 1 to 4 and alternate the third field between 1 and 2. Their timestamps run
     * from newest (2025-01-01T08:00) to oldest (2024-12-31T18:00), which shows how the content
     * orders an already-sorted list.
     */
    internal val preview: @Composable () -> Unit = {
        val notifications: List<NotificationDto> = listOf(
            NotificationDto(
                1,
                "deviceOverspeed",
                1,
                "2025-01-01T08:00:00Z",
                "\u0645\u0627\u0634\u06cc\u0646 \u0645\u0646"
            ),
            NotificationDto(
                2,
                "geofenceExit",
                2,
                "2025-01-01T07:30:00Z",
                "\u06a9\u0648\u06cc\u06cc\u06a9"
            ),
            NotificationDto(
                3,
                "ignitionOff",
                1,
                "2024-12-31T20:00:00Z",
                "\u0645\u0627\u0634\u06cc\u0646 \u0645\u0646"
            ),
            NotificationDto(
                4,
                "alarm",
                2,
                "2024-12-31T18:00:00Z",
                "\u06a9\u0648\u06cc\u06cc\u06a9"
            )
        )
        NotificationsContent(
            notifications,
            {}
        )
    }
}

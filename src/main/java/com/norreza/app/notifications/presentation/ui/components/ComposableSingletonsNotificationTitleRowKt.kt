/*
 * Holds two composable lambdas that render NotificationTitleRow with a title, a boolean flag and a
 * background color taken from the current MaterialTheme.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object ComposableSingletonsNotificationTitleRowKt {
    /**
     * This lambda passes false with the lower surfaceContainer color, while unreadPreview passes
     * true with surfaceContainerHigh. Keep each flag paired with its color when either one
     * changes.
     */
    internal val readPreview: @Composable () -> Unit = {
        NotificationTitleRow(
            "\u062f\u0633\u062a\u06af\u0627\u0647 \u0622\u0641\u0644\u0627\u06cc\u0646 \u0634\u062f",
            false,
            MaterialTheme.colorScheme.surfaceContainer
        )
    }
    internal val unreadPreview: @Composable () -> Unit = {
        NotificationTitleRow(
            "\u0633\u0631\u0639\u062a \u0628\u06cc\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632",
            true,
            MaterialTheme.colorScheme.surfaceContainerHigh
        )
    }
}

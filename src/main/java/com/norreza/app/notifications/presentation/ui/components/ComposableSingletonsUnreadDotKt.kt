/*
 * Holds one composable lambda that renders UnreadDot with the theme's surfaceContainerHigh color,
 * read from MaterialTheme when the lambda runs.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object ComposableSingletonsUnreadDotKt {
    internal val preview: @Composable () -> Unit = {
        UnreadDot(
            MaterialTheme.colorScheme.surfaceContainerHigh
        )
    }
}

/*
 * Holds one composable lambda that renders NotificationsTopBar with a callback that does nothing,
 * for previewing the bar.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNotificationsTopBarKt {
    internal val preview: @Composable () -> Unit = {
        NotificationsTopBar(
            {}
        )
    }
}

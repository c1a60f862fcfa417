/*
 * Holds one composable lambda that renders LoadingContent with no arguments, for previewing it.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLoadingContentKt {
    internal val preview: @Composable () -> Unit = {
        LoadingContent()
    }
}

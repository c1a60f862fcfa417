/*
 * Holds one shared preview lambda that renders LoadingContent with no arguments.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsLoadingContentKt {
    internal val preview: @Composable () -> Unit = @Composable {
        LoadingContent()
    }
}

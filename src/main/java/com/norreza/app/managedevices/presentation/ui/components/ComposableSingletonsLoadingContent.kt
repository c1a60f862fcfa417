package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.runtime.Composable

object `ComposableSingletons$LoadingContentKt` {
    /**
     * Held once here, so every use shares this lambda instance.
     */
    internal val `lambda$1169040574`: @Composable () -> Unit = @Composable {
        LoadingContent()
    }
}

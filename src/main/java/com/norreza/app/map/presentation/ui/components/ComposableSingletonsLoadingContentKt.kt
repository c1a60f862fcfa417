package com.norreza.app.map.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by the loading content preview.
 */
object ComposableSingletonsLoadingContentKt {
    val loadingContentPreview: @Composable () -> Unit = {
        LoadingContent()
    }
}

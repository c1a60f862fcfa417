package com.norreza.app.designsystem.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * What the app-wide top bar shows; screens set it through [LocalToolbarConfig].
 */
sealed interface ToolbarConfig {
    /**
     * No top bar.
     */
    data object None : ToolbarConfig
}

/**
 * Callback a screen uses to set the app-wide top bar.
 */
val LocalToolbarConfig = compositionLocalOf<(ToolbarConfig) -> Unit> { {} }

@Composable
fun ToolbarRenderer(config: ToolbarConfig) {
    when (config) {
        ToolbarConfig.None -> Unit
    }
}

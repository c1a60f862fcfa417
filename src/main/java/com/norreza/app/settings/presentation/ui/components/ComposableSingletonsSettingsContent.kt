/*
 * Builds one composable lambda that draws SettingsContent with a fixed SettingsUiModel(false),
 * SettingsData(45) and callbacks that do nothing, so the screen renders without live state or
 * actions.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.settings.data.model.SettingsData
import com.norreza.app.settings.presentation.SettingsUiModel

/**
 * The callbacks are passed by position, so their order must match the SettingsContent parameter
 * list; two take a Boolean and one takes a String.
 */
@Suppress("ktlint:standard:function-naming", "FunctionName")
object ComposableSingletonsSettingsContent {
    // Settings screen with sample data and no-op callbacks
    val lambda: @Composable () -> Unit = {
        SettingsContent(
            SettingsUiModel(false),
            SettingsData(45),
            { _: Boolean -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            { _: String -> },
            {},
            {},
            {},
            {},
            {},
            { _: Boolean -> },
            {},
            {},
            {},
        )
    }
}

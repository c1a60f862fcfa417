/*
 * Keeps two preview lambdas, the empty device state and the command grid, as properties of one
 * object, so neither is rebuilt on recomposition.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norreza.app.commands.presentation.CommandsPreviewSamples

/**
 * Composable lambdas held once so they are not recreated
 * on every recomposition.
 */
object ComposableSingletonsNoDeviceContent {

    /**
     * Supplies a no-op callback, so the preview never acts when triggered.
     */
    val preview: @Composable () -> Unit = { NoDeviceContent({}) }

    /**
     * Fills the grid with the preview sample items and ignores both click and long press.
     */
    val commandGridPreview: @Composable () -> Unit = { CommandGrid(commands = CommandsPreviewSamples.commandGridItems(), onCommandClick = {}, onCommandLongPress = {}, modifier = Modifier.fillMaxSize()) }
}

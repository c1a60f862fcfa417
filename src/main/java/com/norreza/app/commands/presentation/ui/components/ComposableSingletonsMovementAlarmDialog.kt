/*
 * Holds the preview and confirm-label lambdas for the movement alarm dialog as properties of one
 * object, so each lambda is built once instead of on every recomposition.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.designsystem.XText
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas held once so they are not recreated
 * on every recomposition.
 */
object ComposableSingletonsMovementAlarmDialog {

    /**
     * Passes 200f as the first argument and three no-op callbacks, so the preview draws the dialog
     * without reacting to anything.
     */
    val preview: @Composable () -> Unit = { MovementAlarmDialog(200f, {}, {}, {}) }

    /**
     * The RowScope receiver means this label can only be invoked where a Row scope is provided;
     * its text is tinted with primaryContainer.
     */
    val confirmLabel: @Composable RowScope.() -> Unit = { XText(text = stringResource(Res.string.commands_confirm), color = MaterialTheme.colorScheme.primaryContainer) }
}

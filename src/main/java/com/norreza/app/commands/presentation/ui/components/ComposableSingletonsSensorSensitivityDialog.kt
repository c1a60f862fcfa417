/*
 * Groups the preview plus two label lambdas for the sensor sensitivity dialog in one object; both
 * labels read shared string resources and share the bodyMedium style.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.commands.generated.resources.commands_disable
import com.norreza.app.designsystem.XText
import org.jetbrains.compose.resources.stringResource

/**
 * Composable lambdas held once so they are not recreated
 * on every recomposition.
 */
object ComposableSingletonsSensorSensitivityDialog {

    /**
     * Passes 2f as the first argument and four no-op callbacks, so the preview stays inert.
     */
    val preview: @Composable () -> Unit = { SensorSensitivityDialog(2f, {}, {}, {}, {}) }

    /**
     * Unlike the disable label, this lambda has no receiver, so any composable slot can invoke it.
     */
    val confirmLabel: @Composable () -> Unit = { XText(text = stringResource(Res.string.commands_confirm), style = MaterialTheme.typography.bodyMedium) }

    /**
     * Needs a RowScope receiver, so it fits only Row-scoped content slots.
     */
    val disableLabel: @Composable RowScope.() -> Unit = { XText(text = stringResource(Res.string.commands_disable), style = MaterialTheme.typography.bodyMedium) }
}

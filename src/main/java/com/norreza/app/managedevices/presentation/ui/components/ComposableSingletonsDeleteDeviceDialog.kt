/*
 * Supplies the button contents and a sample for DeleteDeviceDialog as composable lambdas held in
 * object fields, so each is built once and shared. Label text is read from string resources
 * whenever the lambda composes.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.cancel_label
import com.norreza.app.managedevices.generated.resources.delete_label
import org.jetbrains.compose.resources.stringResource

/**
 * Both labels are RowScope extensions, so they fit row-scoped slots such as button content. The
 * preview passes its three arguments by position.
 */
internal object ComposableSingletonsDeleteDeviceDialogKt {
    // Content of the confirm button
    internal val deleteLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(Res.string.delete_label))
    }

    // Content of the cancel button
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(Res.string.cancel_label))
    }

    // Sample dialog with no-op callbacks
    internal val preview: @Composable () -> Unit = {
        DeleteDeviceDialog(
            "ماشین من",
            {},
            {},
        )
    }
}

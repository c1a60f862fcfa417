package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XButtonProgress

/**
 * Confirm button of the command dialogs: shows a spinner instead of its content while isLoading.
 * Enablement comes only from enabled.
 */
@Composable
fun CommandDialogLoadingButton(
    onClick: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(12.dp),
    content: @Composable () -> Unit,
) {
    XButton(
        // A tap while loading is ignored, so a command is not sent twice.
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
    ) {
        if (isLoading) {
            XButtonProgress()
        } else {
            content()
        }
    }
}

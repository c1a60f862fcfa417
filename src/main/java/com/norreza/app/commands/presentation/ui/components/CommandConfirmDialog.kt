/*
 * Shows a confirmation dialog whose title and message are string resources chosen by the caller,
 * with cancel and confirm buttons packed at the end of the row. The caller keeps all state: it
 * sets isLoading while the command runs, which disables cancel and turns confirm into a spinner
 * that ignores taps.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.commands_cancel
import com.norreza.app.commands.generated.resources.commands_confirm
import com.norreza.app.commands.generated.resources.stop_confirm_message
import com.norreza.app.commands.generated.resources.stop_confirm_title
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Asks to confirm a destructive command; the title and message come from the caller.
 */
@Composable
fun CommandConfirmDialog(
    titleRes: StringResource,
    messageRes: StringResource,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false,
) {
    // Dismiss requests raised by XDialog call the same onDismiss as the cancel button.
    XDialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            XText(
                text = stringResource(titleRes),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            // The title and message are 12dp apart, with 24dp more before the buttons.
            Spacer(modifier = Modifier.height(12.dp))

            XText(
                text = stringResource(messageRes),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Arrangement.End packs the buttons at the end edge, and a fixed 12dp spacer sits
            // between them instead of weights, so each button is only as wide as its label.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel is disabled while isLoading, so the dialog cannot be left from this
                // button while the command runs.
                XOutlinedButton(
                    shape = RoundedCornerShape(12.dp),
                    enabled = !isLoading,
                    onClick = onDismiss,
                ) {
                    XText(text = stringResource(Res.string.commands_cancel))
                }

                Spacer(modifier = Modifier.width(12.dp))

                // While isLoading the label gives way to a spinner and taps are ignored; the
                // button itself stays enabled.
                CommandDialogLoadingButton(
                    onClick = onConfirm,
                    isLoading = isLoading,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    XText(text = stringResource(Res.string.commands_confirm))
                }
            }
        }
    }
}

/**
 * Previews the dialog with the stop command's title and message, in the idle state.
 */
@Preview
@Composable
private fun CommandConfirmDialogPreview() {
    XTheme {
        CommandConfirmDialog(
            titleRes = Res.string.stop_confirm_title,
            messageRes = Res.string.stop_confirm_message,
            onConfirm = {},
            onDismiss = {},
        )
    }
}

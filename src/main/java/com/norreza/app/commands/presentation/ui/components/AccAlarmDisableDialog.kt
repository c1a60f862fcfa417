/*
 * Shows a confirmation dialog for turning off the ACC alert: a title, a message, and a trailing
 * row with cancel and confirm buttons. The dialog keeps no state of its own. The caller passes
 * isLoading while its request runs, and that flag disables cancel and is forwarded to
 * CommandDialogLoadingButton. Because there is no visibility parameter, the caller closes the
 * dialog by no longer composing it.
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
import androidx.compose.ui.unit.dp
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.acc_alert_disable_message
import com.norreza.app.commands.generated.resources.acc_alert_disable_title
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * isLoading defaults to false, so callers that don't track a request get an enabled cancel button.
 */
@Composable
fun AccAlarmDisableDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false
) {
    XDialog(onDismissRequest = onDismiss) {
        // The 24dp padding on every side insets the content from the dialog's edges.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            XText(
                text = stringResource(Res.string.acc_alert_disable_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )

            // A 12dp gap separates the title from the message, and a 24dp gap below the message
            // separates the text from the buttons.
            Spacer(modifier = Modifier.height(12.dp))

            XText(
                text = stringResource(Res.string.acc_alert_disable_message),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Arrangement.End pushes both buttons to the trailing edge, with cancel first and a
            // 12dp spacer before confirm.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel is disabled while isLoading is true. It calls the same onDismiss that the
                // dialog receives as its dismiss request.
                XOutlinedButton(
                    shape = RoundedCornerShape(12.dp),
                    enabled = !isLoading,
                    onClick = onDismiss
                ) {
                    XText("انصراف")
                }

                Spacer(modifier = Modifier.width(12.dp))

                // Confirm receives isLoading; how the button looks or blocks taps while loading is
                // decided inside CommandDialogLoadingButton.
                CommandDialogLoadingButton(
                    onClick = onConfirm,
                    isLoading = isLoading,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // Unlike the plain cancel label, this label uses the onErrorContainer colour.
                    XText(
                        text = "غیرفعال‌سازی",
                        color = MaterialTheme.colorScheme.onErrorContainer
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun AccAlarmDisableDialogPreview() {
    XTheme {
        // Leaves isLoading at its default of false, so the preview shows the idle state.
        AccAlarmDisableDialog(
            onConfirm = {},
            onDismiss = {}
        )
    }
}

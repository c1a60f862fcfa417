/*
 * Shows a confirmation dialog before a session is revoked, naming the device in its message. The
 * dialog holds no state: the caller decides when it is shown and hides it through the callbacks.
 * The device name fills the placeholder in the message string resource. onConfirm goes only to the
 * confirm button, while onDismiss goes both to the dialog and to the cancel button, so every way
 * of closing it reports the same event.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.text.style.TextAlign
import com.norreza.app.designsystem.SimpleDialog
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextButton
import com.norreza.app.designsystem.XTheme
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_session_revoke_confirm_no
import com.norreza.app.settings.generated.resources.settings_session_revoke_confirm_yes
import com.norreza.app.settings.generated.resources.settings_session_revoke_confirm_message
import com.norreza.app.settings.generated.resources.settings_session_revoke_confirm_title
import org.jetbrains.compose.resources.stringResource

@Composable
fun RevokeSessionConfirmDialog(deviceName: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Confirming does not call onDismiss, so the caller must hide the dialog itself after handling
    // onConfirm.
    SimpleDialog(
        onDismiss = onDismiss,
        title = {
            XText(
                text = stringResource(Res.string.settings_session_revoke_confirm_title),
                style = XTheme.typography.titleLarge,
            )
        },
        description = {
            XText(
                text =
                    stringResource(
                        Res.string.settings_session_revoke_confirm_message,
                        deviceName,
                    ),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
            )
        },
        confirmButton = {
            XButton(onClick = onConfirm, modifier = Modifier.weight(1f)) {
                // Both buttons use weight(1f), which works only because SimpleDialog places these
                // slots in a row or column scope; equal weights split the space evenly between the
                // two buttons.
                XText(stringResource(Res.string.settings_session_revoke_confirm_yes))
            }
        },
        dismissButton = {
            XTextButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                XText(stringResource(Res.string.settings_session_revoke_confirm_no))
            }
        },
    )
}

@PreviewLightDark
@Composable
private fun RevokeSessionConfirmDialogPreview() {
    XTheme {
        // The preview uses a sample device name and empty callbacks, so the buttons do nothing
        // when tapped here.
        RevokeSessionConfirmDialog(deviceName = "Pixel 8 Pro", onConfirm = {}, onDismiss = {})
    }
}

/*
 * Builds the logout confirmation from SimpleDialog, with a title, a start-aligned message and two
 * buttons of equal width.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norreza.app.designsystem.SimpleDialog
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextButton
import com.norreza.app.designsystem.XTheme
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_logout_confirm_message
import com.norreza.app.settings.generated.resources.settings_logout_confirm_title
import org.jetbrains.compose.resources.stringResource

/**
 * Asks before logging out; only the confirm button calls onConfirm.
 */
@Composable
fun LogoutConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // onDismiss goes both to SimpleDialog and to the cancel button, so the caller cannot tell a
    // cancel tap from any other dismissal. Each button takes weight(1f), so the two split their
    // row's width evenly. The confirm button uses the error colour as its container to mark the
    // action. Button labels come from the prebuilt confirmButtonContent and cancelButtonContent
    // lambdas. The message fills the width with TextAlign.Start, so its lines start at the start
    // edge rather than centring.
    SimpleDialog(
        onDismiss = onDismiss,
        title = {
            XText(
                text = stringResource(Res.string.settings_logout_confirm_title),
                style = XTheme.typography.titleLarge,
            )
        },
        description = {
            XText(
                text = stringResource(Res.string.settings_logout_confirm_message),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
            )
        },
        confirmButton = {
            XButton(
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                content = ComposableSingletonsLogoutConfirmDialogKt.confirmButtonContent,
            )
        },
        dismissButton = {
            XTextButton(
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsLogoutConfirmDialogKt.cancelButtonContent,
            )
        },
    )
}

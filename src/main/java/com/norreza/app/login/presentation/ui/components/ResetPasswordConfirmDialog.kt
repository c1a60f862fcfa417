/*
 * Shows a dialog that asks the user to confirm a password reset. It has a confirm button and a
 * decline button. Only the confirm button calls onConfirm. The decline button and any dismiss
 * request from SimpleDialog both call onDecline, so the caller handles the two paths the same way.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.norreza.app.designsystem.SimpleDialog
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XTextButton
import com.norreza.app.designsystem.XTheme

@Composable
fun ResetPasswordConfirmDialog(
    onConfirm: () -> Unit,
    onDecline: () -> Unit,
) {
    SimpleDialog(
        onDismissRequest = onDecline,
        title = ComposableSingletonsResetPasswordConfirmDialogKt.titleText,
        text = ComposableSingletonsResetPasswordConfirmDialogKt.messageText,
        acceptButton = {
            XButton(
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsResetPasswordConfirmDialogKt.confirmButtonLabel,
            )
        },
        declineButton = {
            XTextButton(
                onClick = onDecline,
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsResetPasswordConfirmDialogKt.dismissButtonLabel,
            )
        },
    )
}

@Preview
@Composable
private fun ResetPasswordConfirmDialogPreview() {
    // The preview wraps its content in XTheme so the design-system buttons and dialog are themed.
    XTheme(content = ComposableSingletonsResetPasswordConfirmDialogKt.preview)
}

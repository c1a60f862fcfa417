/*
 * Shows a confirmation dialog with a title, the phone number set in the number font, a message and
 * two equal-width buttons. The caller owns all state: it supplies the phone, handles both
 * callbacks and sets isLoading while the removal runs.
 */
package com.norreza.app.commands.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.authorize_admin_delete_message
import com.norreza.app.commands.generated.resources.authorize_admin_delete_title
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont

import org.jetbrains.compose.resources.stringResource

/**
 * Asks to confirm removing the saved admin phone; cancelling returns to the phone list.
 */
@Composable
fun AuthorizeAdminDeleteConfirmDialog(
    phone: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean = false,
) {
    // Dismiss requests raised by XDialog go to the same onDismiss as the cancel button.
    XDialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            XText(
                text = stringResource(Res.string.authorize_admin_delete_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // numberFont is applied on top of bodyLarge, so only the typeface changes; size and
            // weight still come from the theme.
            XText(
                text = phone,
                style = MaterialTheme.typography.bodyLarge.copy(fontFamily = numberFont),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // Spacing runs 12dp below the title, 8dp below the phone and 24dp above the buttons.
            Spacer(modifier = Modifier.height(8.dp))
            XText(
                text = stringResource(Res.string.authorize_admin_delete_message),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Both buttons take weight(1f), so they split evenly the width left after the 12dp
            // gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel is disabled while isLoading, so the dialog cannot be left from this
                // button while the removal runs.
                XButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    // The label is the stored composable
                    // ComposableSingletonsAuthorizeAdminDeleteConfirmDialog.cancelLabel, invoked
                    // with the button's content scope.
                    ComposableSingletonsAuthorizeAdminDeleteConfirmDialog.cancelLabel(this)
                }
                // While isLoading, this button shows a spinner in place of its label and ignores
                // taps, yet it stays enabled; its label also comes from
                // ComposableSingletonsAuthorizeAdminDeleteConfirmDialog.
                CommandDialogLoadingButton(
                    onClick = onConfirm,
                    isLoading = isLoading,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    content = ComposableSingletonsAuthorizeAdminDeleteConfirmDialog.confirmLabel,
                )
            }
        }
    }
}

/**
 * Preview with a sample number and no-op callbacks, in the idle state.
 */
@Preview(showBackground = true)
@Composable
private fun AuthorizeAdminDeleteConfirmDialogPreview() {
    XTheme {
        AuthorizeAdminDeleteConfirmDialog(
            phone = "09121111111",
            onConfirm = {},
            onDismiss = {},
        )
    }
}

/*
 * Draws the admin sign-in dialog from an ImpersonationUiModel and shows only what that model
 * holds. Every edit, visibility toggle, submit and dismiss goes out through a callback, so the
 * caller owns all state and must supply an updated model for anything on screen to change. One
 * loading flag, taken from adminLoginState, disables both action buttons. An error line appears
 * whenever the model carries a message.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.admin_login_cancel
import com.norreza.app.impersonation.generated.resources.admin_login_email_label
import com.norreza.app.impersonation.generated.resources.admin_login_password_label
import com.norreza.app.impersonation.generated.resources.admin_login_submit
import com.norreza.app.impersonation.generated.resources.admin_login_title
import com.norreza.app.impersonation.presentation.ImpersonationUiModel
import org.jetbrains.compose.resources.stringResource

/**
 * Keeps no state of its own. The email and password fields take their text from uiModel, so a
 * keystroke reaches the screen only after onEmailChange or onPasswordChange leads to a new model.
 */
@Composable
internal fun AdminLoginDialog(
    uiModel: ImpersonationUiModel,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onTogglePasswordVisible: () -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Only the UiState.Loading case counts as loading; any other adminLoginState leaves both
    // buttons enabled. The flag is computed once per recomposition and shared by Cancel and
    // Submit.
    val isLoading = uiModel.adminLoginState is UiState.Loading

    // The dialog's dismiss request and the Cancel button call the same onDismiss, so the caller
    // handles both exits in one place. Only the Cancel button is gated by isLoading.
    XDialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            XText(
                text = stringResource(Res.string.admin_login_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // KeyboardType.Email only selects the keyboard layout and does not validate the
            // address. Submit later checks only that the value is not blank.
            XTextField(
                value = uiModel.adminEmail,
                onValueChange = onEmailChange,
                label = { XText(stringResource(Res.string.admin_login_email_label)) },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
            )
            Spacer(modifier = Modifier.height(12.dp))
            XTextField(
                value = uiModel.adminPassword,
                onValueChange = onPasswordChange,
                label = { XText(stringResource(Res.string.admin_login_password_label)) },
                modifier = Modifier.fillMaxWidth(),
                visualTransformation = if (uiModel.adminPasswordVisible) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                trailingIcon = {
                    XIconButton(
                        onClick = onTogglePasswordVisible,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                    ) {
                        // The icon reads the same flag as the transformation above, so Visibility
                        // shows while the text is plain and VisibilityOff while it is masked.
                        // contentDescription is null, so the icon has no spoken label of its own.
                        Icon(
                            imageVector = if (uiModel.adminPasswordVisible) {
                                Icons.Filled.Visibility
                            } else {
                                Icons.Filled.VisibilityOff
                            },
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                },
            )
            // The 8dp spacer and the error text are composed only when adminLoginError is
            // non-null. The dialog therefore grows by one line when an error arrives and shrinks
            // again when it is cleared.
            uiModel.adminLoginError?.let { error ->
                Spacer(modifier = Modifier.height(8.dp))
                XText(
                    text = error,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Cancel is disabled while a login is in progress, so the close button cannot
                // interrupt a pending request.
                XOutlinedButton(
                    onClick = onDismiss,
                    enabled = !isLoading,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    XText(stringResource(Res.string.admin_login_cancel))
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Submitting needs both credentials and no login already in progress
                XButton(
                    onClick = onSubmit,
                    enabled = !isLoading && uiModel.adminEmail.isNotBlank() && uiModel.adminPassword.isNotBlank(),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    XText(stringResource(Res.string.admin_login_submit))
                }
            }
        }
    }
}

/**
 * Renders the dialog in XTheme with a default-constructed model and empty callbacks. Typing,
 * toggling and the buttons have no effect here; the preview only shows the initial layout.
 */
@Composable
private fun AdminLoginDialogPreview() {
    XTheme {
        AdminLoginDialog(
            uiModel = ImpersonationUiModel(),
            onEmailChange = {},
            onPasswordChange = {},
            onTogglePasswordVisible = {},
            onSubmit = {},
            onDismiss = {},
        )
    }
}

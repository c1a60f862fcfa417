/*
 * Renders the reset step as a heading, a subtitle, the shared password pair and a submit button.
 * canSubmit gates submission on two conditions: no request in flight and both fields non-blank.
 * isLoading swaps the button label for a progress indicator, and passwordError goes straight to
 * the pair's isError, so the mismatch message depends entirely on what the caller passes.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XButtonProgress
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.reset_password_submit
import com.norreza.app.login.generated.resources.reset_password_subtitle
import com.norreza.app.login.generated.resources.reset_password_title
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * New password and its confirmation after a forgot-password login. The caller checks that the two
 * match; passwordError shows the mismatch.
 */
@Composable
fun ResetPasswordSheet(
    password: String,
    confirmPassword: String,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit,
    isLoading: Boolean,
    passwordError: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // For example, a password "abc" with confirmation "" gives false, as does any input while
    // isLoading is true. "abc" with "xyz" gives true, so a mismatched pair can still be submitted
    // and the caller has to catch it.
    val canSubmit = !isLoading && password.isNotBlank() && confirmPassword.isNotBlank()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        XText(
            text = stringResource(Res.string.reset_password_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(4.dp))

        XText(
            text = stringResource(Res.string.reset_password_subtitle),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The onContinue lambda wraps onSubmit in the same canSubmit check as the button, so that
        // path cannot submit while loading or with a blank field.
        PasswordConfirmationFields(
            password = password,
            confirmPassword = confirmPassword,
            onPasswordChange = onPasswordChange,
            onConfirmPasswordChange = onConfirmPasswordChange,
            onContinue = { if (canSubmit) onSubmit() },
            isError = passwordError,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // onClick is onSubmit directly; the guard is enabled = canSubmit, which also stops a
        // second tap from resubmitting during a request.
        XButton(
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(12.dp),
            enabled = canSubmit,
        ) {
            // The progress indicator replaces the label inside the fixed 56dp-high, full-width
            // button, so the button keeps its size while loading.
            if (isLoading) {
                XButtonProgress()
            } else {
                XText(
                    text = stringResource(Res.string.reset_password_submit),
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

/**
 * Preview with sample values.
 */
@Preview
@Composable
private fun ResetPasswordSheetPreview() {
    XTheme(content = ComposableSingletonsResetPasswordSheetKt.preview)
}

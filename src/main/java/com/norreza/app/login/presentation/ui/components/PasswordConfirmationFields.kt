/*
 * Lays out two masked, single-line password fields and one line of helper text below them. Both
 * fields take the same isError, and that flag also switches the helper line between the hint and
 * the mismatch text in the error colour. The function never compares password and confirmPassword;
 * the caller decides whether they mismatch and passes the result in.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_password_hint
import com.norreza.app.login.generated.resources.registration_password_mismatch_error
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * A password field and its confirmation. isError marks both fields and shows the mismatch message
 * instead of the hint. onContinue is the second field's done action; XTextField passes no keyboard
 * actions on, so the keyboard's done key only closes the keyboard.
 */
@Composable
fun PasswordConfirmationFields(
    password: String,
    confirmPassword: String,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onContinue: () -> Unit,
    isError: Boolean = false,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // PasswordVisualTransformation masks only what is drawn; onPasswordChange still receives
        // the plain text. ImeAction.Next asks the keyboard for a next key, which leads on to the
        // confirmation field.
        XTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            label = ComposableSingletonsPasswordConfirmationFieldsKt.passwordLabel,
            trailingIcon = ComposableSingletonsPasswordConfirmationFieldsKt.passwordLockIcon,
            isError = isError,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Set up like the first field, except that the keyboard shows a done key because this is
        // the last field of the pair.
        XTextField(
            value = confirmPassword,
            onValueChange = onConfirmPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            label = ComposableSingletonsPasswordConfirmationFieldsKt.confirmPasswordLabel,
            trailingIcon = ComposableSingletonsPasswordConfirmationFieldsKt.confirmPasswordLockIcon,
            isError = isError,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Both the text and its colour follow isError. False shows the hint in onSurfaceVariant,
        // and true shows the mismatch message in the error colour, so only one of the two ever
        // appears.
        XText(
            text = stringResource(
                if (isError) Res.string.registration_password_mismatch_error else Res.string.registration_password_hint,
            ),
            color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Preview with sample values.
 */
@Preview
@Composable
private fun PasswordConfirmationFieldsPreview() {
    XTheme(content = ComposableSingletonsPasswordConfirmationFieldsKt.preview)
}

/*
 * Builds the password step of the login screen: a title, a subtitle, a field label, a single-line
 * password field with a show/hide toggle, and an optional error row. The caller owns the password
 * text, the visibility flag and the error message. Edits and toggle taps are only forwarded
 * through the callbacks, so the display changes only when the caller passes new values back in.
 * One null check on errorMessage drives three things at once: the field's isError flag, both
 * border colours, and whether the error row is composed at all. Two previews render the empty
 * default state and the error state.
 */
package com.norreza.app.login.presentation.ui.components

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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.error
import com.norreza.app.login.generated.resources.login_password_field_label
import com.norreza.app.login.generated.resources.login_password_subtitle
import com.norreza.app.login.generated.resources.login_password_title
import com.norreza.app.login.generated.resources.visibility
import com.norreza.app.login.generated.resources.visibility_off

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Renders the password input section for the login screen.
 *
 * All values and callbacks are hoisted — this composable
 * is stateless and purely presentational.
 *
 * @param password                Current password string.
 * @param passwordVisible         Whether the password is shown as plain text.
 * @param errorMessage            Non-null string to display as error; null for no error.
 * @param onPasswordChange        Called when the user edits the password.
 * @param onTogglePasswordVisibility  Called when the eye icon is tapped.
 */
@Composable
fun LoginPasswordForm(
    password: String,
    passwordVisible: Boolean,
    errorMessage: String?,
    onPasswordChange: (String) -> Unit,
    onTogglePasswordVisibility: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so its size or padding applies before the
    // full width and the 40 dp top inset added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ── Title ─────────────────────────────────────────────────────────
        XText(
            text = stringResource(Res.string.login_password_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )

        // Vertical spacing is fixed: 8 dp from title to subtitle, 32 dp before the field label,
        // then 8 dp before the field itself.
        Spacer(modifier = Modifier.height(8.dp))

        // The subtitle uses onSurfaceVariant, a lower-emphasis colour than the onSurface title
        // above it.
        XText(
            text = stringResource(Res.string.login_password_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(32.dp))

        // ── Password field ────────────────────────────────────────────────
        XText(
            text = stringResource(Res.string.login_password_field_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The label slot repeats the label string already shown above the field, and the
        // placeholder reuses the subtitle string. Height is fixed at 56 dp and input is
        // single-line, so a long password stays on one row instead of growing the field.
        XTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            label = {
                XText(
                    text = stringResource(Res.string.login_password_field_label)
                )
            },
            placeholder = {
                XText(
                    text = stringResource(Res.string.login_password_subtitle)
                )
            },
            trailingIcon = {
                XIconButton(
                    onClick = onTogglePasswordVisibility,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                ) {
                    // The icon follows the current state: visibility while the password is shown,
                    // visibility_off while it is masked. With a null contentDescription, the icon
                    // itself gives assistive tools no label for this button.
                    XIcon(
                        painter = painterResource(
                            if (passwordVisible) Res.drawable.visibility
                            else Res.drawable.visibility_off
                        ),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            },
            isError = errorMessage != null,
            visualTransformation = if (passwordVisible) {
                // In the shown state, characters render exactly as typed.
                VisualTransformation.None
            } else {
                // In the masked state, each typed character is drawn as a bullet. A new
                // transformation object is created each time this branch is composed.
                PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = if (errorMessage != null) {
                    // Any non-null errorMessage, including an empty string, switches both border
                    // colours to the error colour. In that state, focusing the field no longer
                    // changes the border colour. For example, errorMessage = "" still gives a red
                    // border and isError = true.
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.primary
                },
                unfocusedBorderColor = if (errorMessage != null) {
                    MaterialTheme.colorScheme.error
                } else {
                    // Without an error, focus shows as a change from the outline colour to the
                    // primary colour.
                    MaterialTheme.colorScheme.outline
                },
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface
            )
        )

        // ── Error message (shown only when [errorMessage] is non-null) ────
        if (errorMessage != null) {
            // This spacer sits inside the branch, so no gap is left under the field when there is
            // no error.
            Spacer(modifier = Modifier.height(8.dp))
            // The row centres the 16 dp icon vertically against the message text, so it lines up
            // with a single line of bodySmall.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                XIcon(
                    painter = painterResource(Res.drawable.error),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error
                )
                // A 6 dp gap separates the icon from the message.
                Spacer(modifier = Modifier.width(6.dp))
                // The message is shown as given, with no resource lookup, so the caller must pass
                // text that is already localised.
                XText(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

// ── Previews ──────────────────────────────────────────────────────────────────

@Preview
@Composable
private fun LoginPasswordFormPreview() {
    XTheme {
        // Default preview: an empty password, masked, with no error. The callbacks are no-ops, so
        // typing and tapping the toggle change nothing.
        LoginPasswordForm(
            password = "",
            passwordVisible = false,
            errorMessage = null,
            onPasswordChange = {},
            onTogglePasswordVisibility = {}
        )
    }
}

@Preview
@Composable
private fun LoginPasswordFormErrorPreview() {
    XTheme {
        // Error preview: the non-null message turns on the error borders, the isError state and
        // the error row. passwordVisible stays false, so "wrong" renders as five bullets.
        LoginPasswordForm(
            password = "wrong",
            passwordVisible = false,
            errorMessage = "رمز عبور اشتباه است.",
            onPasswordChange = {},
            onTogglePasswordVisibility = {}
        )
    }
}

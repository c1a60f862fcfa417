/*
 * Renders the bottom of a password login screen: a full-width login button and, below it, a text
 * button, each passing its click to a callback from the caller. The caller owns all state through
 * two flags: either flag disables the login button, and only isLoading swaps its label for a
 * progress indicator. Three private previews show the idle, loading and OTP-sending states inside
 * XTheme.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XButtonProgress
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextButton
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.login_button_login

import org.jetbrains.compose.resources.stringResource

@Composable
fun LoginPasswordFooter(
    isLoading: Boolean,
    isOtpSending: Boolean,
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The shadow and the button share one shape so the 12dp rounded corners of the shadow match
    // the button outline.
    val buttonShape = RoundedCornerShape(12.dp)

    // The 24dp gaps also apply before the trailing Spacer, so the text button sits 24 + 16 + 48 =
    // 88dp above the bottom edge of this column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The button is enabled only when both flags are false, and the text button below is not
        // tied to either flag. The shadow uses clip = false, so the button content is not clipped
        // to the shadow shape.
        XButton(
            onClick = onLoginClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = buttonShape,
                    clip = false,
                ),
            enabled = !isLoading && !isOtpSending,
            shape = buttonShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
        ) {
            // With isLoading false and isOtpSending true, the button is disabled but still shows
            // its text label.
            if (isLoading) {
                XButtonProgress()
            } else {
                XText(
                    text = stringResource(Res.string.login_button_login),
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label is a literal string here, while the login label above comes from Res
            // through stringResource.
            XTextButton(onClick = onForgotPasswordClick) {
                XText(
                    text = "رمز عبورتان را فراموش کرده‌اید؟",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

@Composable
@AppPreviews
private fun LoginPasswordFooterPreview() {
    XTheme {
        LoginPasswordFooter(
            isLoading = false,
            isOtpSending = false,
            onLoginClick = {},
            onForgotPasswordClick = {},
        )
    }
}

/**
 * Renders the disabled button with the progress indicator in place of the label.
 */
@Composable
@AppPreviews
private fun LoginPasswordFooterLoadingPreview() {
    XTheme {
        LoginPasswordFooter(
            isLoading = true,
            isOtpSending = false,
            onLoginClick = {},
            onForgotPasswordClick = {},
        )
    }
}

/**
 * Renders the disabled button with its text label still shown.
 */
@Composable
@AppPreviews
private fun LoginPasswordFooterOtpSendingPreview() {
    XTheme {
        LoginPasswordFooter(
            isLoading = false,
            isOtpSending = true,
            onLoginClick = {},
            onForgotPasswordClick = {},
        )
    }
}

/*
 * Lays out the password step of login as one scrolling column with a header, the password form, a
 * spacer and a footer. It keeps no state of its own. Every shown value is read from uiModel and
 * isOtpSending, and each user action is handed straight up through a callback, so the caller owns
 * the state and must recompose with a new model. Three previews show it idle, with an error, and
 * while an OTP is being sent.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.presentation.LoginUiModel

@Composable
fun LoginPasswordContent(
    uiModel: LoginUiModel,
    isOtpSending: Boolean,
    onPasswordChange: (String) -> Unit,
    onTogglePasswordVisibility: () -> Unit,
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here because MaterialTheme.colorScheme can only be read in composition, not inside the
    // drawBehind lambda, which runs at draw time.
    val primaryGlowColor = MaterialTheme.colorScheme.primaryContainer

    // Modifier order matters. Background and glow come before imePadding, so they cover the whole
    // screen, including the area behind the keyboard. Only what follows is inset and scrolled, and
    // the padding after verticalScroll scrolls with the content. On a 400x800 screen the glow
    // radius is 800 * 0.6 = 480, centred at (400, 0).
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .drawBehind {
                // Faint glow circle centred on the top-right corner
                drawCircle(
                    color = primaryGlowColor.copy(alpha = 0.15f),
                    radius = size.maxDimension * 0.6f,
                    center = Offset(size.width, 0f)
                )
            }
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoginPasswordHeader()

        // The form gets only the password fields of uiModel, and edits and visibility toggles go
        // straight to the caller's callbacks.
        LoginPasswordForm(
            password = uiModel.passwordValue,
            passwordVisible = uiModel.passwordVisible,
            errorMessage = uiModel.passwordError,
            onPasswordChange = onPasswordChange,
            onTogglePasswordVisibility = onTogglePasswordVisibility
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Only UiState.Loading counts as loading, and Uninitialized or any other state leaves this
        // false.
        val isLoading = uiModel.passwordLoginState is UiState.Loading

        // Login loading and OTP sending reach the footer as two separate flags rather than being
        // merged into one.
        LoginPasswordFooter(
            isLoading = isLoading,
            isOtpSending = isOtpSending,
            onLoginClick = onLoginClick,
            onForgotPasswordClick = onForgotPasswordClick
        )
    }
}

/**
 * Idle preview with an empty, hidden password and no error.
 */
@Composable
@Preview
private fun LoginPasswordContentPreview() {
    XTheme {
        LoginPasswordContent(
            uiModel = LoginUiModel(
                phoneNumber = "09000000000",
                passwordValue = "",
                passwordVisible = false,
                passwordError = null,
                passwordLoginState = UiState.Uninitialized
            ),
            isOtpSending = false,
            onPasswordChange = {},
            onTogglePasswordVisibility = {},
            onLoginClick = {},
            onForgotPasswordClick = {}
        )
    }
}

/**
 * Shows the error message together with an unmasked password, so both can be checked in one
 * render.
 */
@Composable
@Preview
private fun LoginPasswordContentErrorPreview() {
    XTheme {
        LoginPasswordContent(
            uiModel = LoginUiModel(
                phoneNumber = "09000000000",
                passwordValue = "123",
                passwordVisible = true,
                passwordError = "رمز عبور اشتباه است",
                passwordLoginState = UiState.Uninitialized
            ),
            isOtpSending = false,
            onPasswordChange = {},
            onTogglePasswordVisibility = {},
            onLoginClick = {},
            onForgotPasswordClick = {}
        )
    }
}

/**
 * Differs from the idle preview only in isOtpSending being true.
 */
@Composable
@Preview
private fun LoginPasswordContentOtpSendingPreview() {
    XTheme {
        LoginPasswordContent(
            uiModel = LoginUiModel(
                phoneNumber = "09000000000",
                passwordValue = "",
                passwordVisible = false,
                passwordError = null,
                passwordLoginState = UiState.Uninitialized
            ),
            isOtpSending = true,
            onPasswordChange = {},
            onTogglePasswordVisibility = {},
            onLoginClick = {},
            onForgotPasswordClick = {}
        )
    }
}

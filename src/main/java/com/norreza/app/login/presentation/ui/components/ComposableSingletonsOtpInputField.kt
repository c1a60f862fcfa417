package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * These previews cover 0, 4 and 5 entered characters; the no-op onValueChange keeps each value
 * fixed.
 */
internal val otpInputFieldEmptyPreview: @Composable () -> Unit = { OtpInputField(otpValue = "", onValueChange = {}) }

internal val otpInputFieldPartialPreview: @Composable () -> Unit = { OtpInputField(otpValue = "1234", onValueChange = {}) }

internal val otpInputFieldFullPreview: @Composable () -> Unit = { OtpInputField(otpValue = "12345", onValueChange = {}) }

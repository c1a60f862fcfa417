/*
 * Three OtpInputField previews with a no-op handler, differing only in value.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

internal val otpInputFieldEmptyPreview: @Composable () -> Unit = { OtpInputField(value = "", onValueChange = {}) }

internal val otpInputFieldPartialPreview: @Composable () -> Unit = { OtpInputField(value = "1234", onValueChange = {}) }

/**
 * Uses a five-digit value, one more than the partial preview.
 */
internal val otpInputFieldFullPreview: @Composable () -> Unit = { OtpInputField(value = "12345", onValueChange = {}) }

/*
 * Previews OtpFormSection with sample phone, four-digit code and no-op handler.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

internal val otpFormSectionPreview: @Composable () -> Unit = { OtpFormSection(phoneNumber = "09123456789", otpCode = "1234", onOtpChange = {}) }

/*
 * Holds fixed composable lambdas: a change-number label drawn inside a row, and three
 * OtpCtaSection previews with no-op callbacks that differ only in isLoading and countdown.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.otp_change_number
import org.jetbrains.compose.resources.stringResource

/**
 * Looks up otp_change_number from the generated resources on each composition and draws it in
 * bodySmall with onSurfaceVariant; the RowScope receiver means only a row can invoke it.
 */
internal val changeNumberLabel: @Composable RowScope.() -> Unit = { XText(stringResource(Res.string.otp_change_number), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }

internal val otpCtaSectionIdlePreview: @Composable () -> Unit = { OtpCtaSection(isLoading = false, countdown = 0, onVerify = {}, onBack = {}, onResend = {}) }

internal val otpCtaSectionLoadingPreview: @Composable () -> Unit = { OtpCtaSection(isLoading = true, countdown = 0, onVerify = {}, onBack = {}, onResend = {}) }

/**
 * The countdown of 42 is the only nonzero value among the three previews.
 */
internal val otpCtaSectionCountdownPreview: @Composable () -> Unit = { OtpCtaSection(isLoading = false, countdown = 42, onVerify = {}, onBack = {}, onResend = {}) }

/*
 * Builds composable lambdas once at top level, so each holds a single instance: the retry-button
 * label and three OtpContent previews. The label reads the otp_retry string resource, so its text
 * follows the active locale. Each preview passes a fixed LoginUiModel and empty callbacks. The
 * previews differ only in the model, covering the default, loading and failed verify states.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.otp_retry
import com.norreza.app.login.presentation.LoginUiModel
import org.jetbrains.compose.resources.stringResource

// Label shown inside the retry button
val otpRetryButtonContent =
    composableLambdaInstance(
        -461167493,
        false,
        @Composable { _: RowScope ->
            XText(stringResource(Res.string.otp_retry))
        }
    )

/**
 * Only this preview sets resendCountdown and otpCode; the other two keep LoginUiModel's defaults
 * for both and change only verifyState.
 */
val otpContentPreview = composableLambdaInstance(-1823844561, false, @Composable {
    // All six callbacks are empty lambdas, so typing, verifying, resending, going back or retrying
    // in the preview leaves the fixed model unchanged.
    OtpContent(
        uiModel = LoginUiModel(phoneNumber = "09123456789", resendCountdown = 42, otpCode = "1234"),
        onOtpChange = {},
        onVerify = {},
        onResend = {},
        onBack = {},
        onRetry = {}
    )
})

/**
 * Loading preview. The loading state is carried by verifyState, so it is set to UiState.Loading
 * here.
 */
val otpContentLoadingPreview =
    composableLambdaInstance(
        -205621903,
        false,
        @Composable {
            OtpContent(
                uiModel = LoginUiModel(phoneNumber = "09123456789", verifyState = UiState.Loading),
                onOtpChange = {},
                onVerify = {},
                onResend = {},
                onBack = {},
                onRetry = {}
            )
        }
    )

/**
 * Error preview. verifyState holds UiState.Failed wrapping an ErrorModel.Message with a sample
 * text.
 */
val otpContentErrorPreview =
    composableLambdaInstance(
        1841585036,
        false,
        @Composable {
            OtpContent(
                uiModel = LoginUiModel(phoneNumber = "09123456789", verifyState = UiState.Failed(ErrorModel.Message("خطا"))),
                onOtpChange = {},
                onVerify = {},
                onResend = {},
                onBack = {},
                onRetry = {}
            )
        }
    )

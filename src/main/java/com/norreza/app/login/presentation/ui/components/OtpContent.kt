/*
 * Renders the OTP verification step of login as one of three screens, chosen from the verify state
 * in LoginUiModel: a centered progress indicator while loading, an error message with a retry
 * button on failure, and otherwise the entry form. The form stacks a gradient, a faint decorative
 * image and a scrollable column that holds the branding, the OTP field and the action buttons. All
 * input leaves through the callbacks. The only state kept here is the column's remembered scroll
 * position, so the caller must pass in an updated model after each event.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.asString
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.otp_retry
import com.norreza.app.login.generated.resources.success_background
import com.norreza.app.login.presentation.LoginUiModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Stateless entry point: the caller owns LoginUiModel and must supply a new model after each
 * callback for the screen to change, and modifier goes to whichever root the chosen branch draws.
 */
@Composable
internal fun OtpContent(
    uiModel: LoginUiModel,
    onOtpChange: (String) -> Unit,
    onVerify: () -> Unit,
    onResend: () -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Binding verifyState to a val lets the smart cast in the Failed branch reach its error, and
    // any state other than Loading or Failed falls through to the form.
    when (val verifyState = uiModel.verifyState) {
        is UiState.Loading -> {
            // Loading replaces the whole form, so the OTP field and buttons are neither shown nor
            // tappable while a verification runs.
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                XCircularProgressIndicator()
            }
        }

        is UiState.Failed -> {
            // Inline failed state with a retry action
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Padding is applied inside the 48dp size, so the element stays 48dp square and
                // the drawn icon gets 32dp of height, leaving a 16dp gap above the text.
                XIcon(
                    painter = painterResource(DesignSystemResources.drawable.warning),
                    modifier = Modifier
                        .size(48.dp)
                        .padding(bottom = 16.dp),
                    tint = MaterialTheme.colorScheme.error,
                )
                // asString turns the ErrorModel into display text inside composition.
                XText(
                    text = verifyState.error.asString(),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // onRetry is the only action in this state, and onVerify, onResend and onBack
                // cannot be reached until the state leaves Failed.
                XButton(onClick = onRetry) { XText(text = stringResource(Res.string.otp_retry)) }
            }
        }

        else -> {
            OtpContentMain(
                uiModel = uiModel,
                onOtpChange = onOtpChange,
                onVerify = onVerify,
                onResend = onResend,
                onBack = onBack,
                modifier = modifier,
            )
        }
    }
}

/**
 * Draws the form, and children of the outer Box are painted in order, so the gradient is lowest,
 * the decoration sits above it and the column is on top.
 */
@Composable
private fun OtpContentMain(
    uiModel: LoginUiModel,
    onOtpChange: (String) -> Unit,
    onVerify: () -> Unit,
    onResend: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.surfaceContainer,
                            MaterialTheme.colorScheme.surface,
                        ),
                    ),
                ),
        )

        // Subtle background decoration
        Image(
            painter = painterResource(Res.drawable.success_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.05f),
            contentScale = ContentScale.Crop,
        )

        // imePadding comes before verticalScroll so the scrollable area shrinks above the
        // keyboard, while the two paddings after it apply inside the scrolled content, adding 16dp
        // on each side, 64dp at the top and 32dp at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 64.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LoginBrandingSection(2)

            Spacer(modifier = Modifier.height(48.dp))

            // The field only reports edits through onOtpChange, and the code it shows comes back
            // from uiModel.otpCode, so the input stays unchanged unless the caller writes the new
            // value into the model.
            OtpFormSection(
                phoneNumber = uiModel.phoneNumber,
                otpCode = uiModel.otpCode,
                onOtpChange = onOtpChange,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Verify, resend and back are forwarded unchanged, and the countdown value comes
            // straight from the model.
            OtpCtaSection(
                isLoading = uiModel.verifyState is UiState.Loading,
                countdown = uiModel.resendCountdown,
                onVerify = onVerify,
                onResend = onResend,
                onBack = onBack,
            )
        }
    }
}

/**
 * OtpContent does not read sendOtpState. Only the verifyState set in each preview changes which
 * branch is drawn.
 */
@Preview(showBackground = true)
@Composable
private fun OtpContentPreview() {
    XTheme {
        OtpContent(
            uiModel = LoginUiModel(
                sendOtpState = UiState.Success(Unit),
            ),
            onOtpChange = {},
            onVerify = {},
            onResend = {},
            onBack = {},
            onRetry = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun OtpContentLoadingPreview() {
    XTheme {
        // Setting verifyState to Loading makes this preview show only the centered progress
        // indicator.
        OtpContent(
            uiModel = LoginUiModel(
                sendOtpState = UiState.Success(Unit),
                verifyState = UiState.Loading,
            ),
            onOtpChange = {},
            onVerify = {},
            onResend = {},
            onBack = {},
            onRetry = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun OtpContentFailedPreview() {
    XTheme {
        // A Failed state holding a message error drives the error branch, whose text is shown
        // through asString.
        OtpContent(
            uiModel = LoginUiModel(
                sendOtpState = UiState.Success(Unit),
                verifyState = UiState.Failed(ErrorModel.Message("کد اشتباه است")),
            ),
            onOtpChange = {},
            onVerify = {},
            onResend = {},
            onBack = {},
            onRetry = {},
        )
    }
}

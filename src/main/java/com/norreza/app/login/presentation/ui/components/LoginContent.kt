/*
 * Renders the login screen as layers stacked inside a Box: a themed background, a radial gradient,
 * a faint cropped image and, on top, a scrollable column with the branding, phone form and submit
 * sections. LoginContent holds no state of its own. It reads everything from a LoginUiModel and
 * reports edits and taps through its two callbacks, so the caller must pass a new model to change
 * what is shown. The submit button's loading and validity flags are worked out here from the model
 * on each recomposition. Two previews show the same valid number, once idle and once while the
 * phone check is loading.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.success_background
import com.norreza.app.login.presentation.LoginUiModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Main login screen content.
 *
 * Layout order:
 * 1. Branding section
 * 2. Form section (phone number)
 * 3. CTA section (submit button)
 *
 * @param uiModel Current UI state model
 * @param onPhoneNumberChange Callback when phone number changes
 * @param onSubmit Callback when submit button is clicked
 * @param modifier Optional modifier
 */
@Composable
fun LoginContent(
    uiModel: LoginUiModel,
    onPhoneNumberChange: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box draws its children in order, so each later layer paints over the earlier ones. In the
    // column, imePadding comes before verticalScroll so the keyboard shrinks the scroll viewport,
    // while the paddings after it sit inside the scrolled content and move with it.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background gradient (subtle)
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        brush =
                            Brush.radialGradient(
                                colors =
                                    listOf(
                                        MaterialTheme.colorScheme.surfaceContainer,
                                        MaterialTheme.colorScheme.surface,
                                    ),
                            ),
                    ),
        )

        // Background pattern (5% opacity)
        Image(
            painter = painterResource(Res.drawable.success_background),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxSize()
                    .alpha(0.05f),
            contentScale = ContentScale.Crop,
        )

        // Main content column
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .imePadding() // Push content up when keyboard opens
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 64.dp, bottom = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Branding section
            LoginBrandingSection(1)

            Spacer(modifier = Modifier.height(48.dp))

            // The raw phone string and the check state are passed through unchanged, so any
            // formatting or error display happens inside the form section.
            LoginFormSection(
                phoneNumber = uiModel.phoneNumber,
                onPhoneNumberChange = onPhoneNumberChange,
                checkPhoneState = uiModel.checkPhoneState,
            )

            // For the button below, isLoading is true while either the phone check or the OTP send
            // is Loading; verifyState is not consulted. isPhoneValid requires exactly 11
            // characters starting with "09". For example, "09123456789" passes, and "0912345678"
            // fails because it has only 10 characters.
            Spacer(modifier = Modifier.height(32.dp))

            // CTA section (submit button)
            LoginCtaSection(
                onSubmit = onSubmit,
                isLoading = uiModel.checkPhoneState is UiState.Loading || uiModel.sendOtpState is UiState.Loading,
                isPhoneValid =
                    uiModel.phoneNumber.length == 11 &&
                        uiModel.phoneNumber.startsWith("09"),
            )
        }
    }
}

/**
 * Idle preview: every state is Uninitialized, so the button shows as not loading.
 */
@Preview
@Composable
private fun LoginContentPreview() {
    XTheme(darkTheme = false) {
        // This number has 11 characters and starts with "09", so the button is rendered as valid.
        val uiModel =
            LoginUiModel(
                phoneNumber = "09123456789",
                otpCode = "1234",
                checkPhoneState = UiState.Uninitialized,
                sendOtpState = UiState.Uninitialized,
                verifyState = UiState.Uninitialized,
            )
        LoginContent(
            uiModel = uiModel,
            onPhoneNumberChange = {},
            onSubmit = {},
        )
    }
}

/**
 * Loading preview that exercises the isLoading path.
 */
@Preview
@Composable
private fun LoginContentLoadingPreview() {
    XTheme(darkTheme = false) {
        // Only checkPhoneState is Loading, and that alone is enough to make isLoading true.
        val uiModel =
            LoginUiModel(
                phoneNumber = "09123456789",
                otpCode = "1234",
                checkPhoneState = UiState.Loading,
                sendOtpState = UiState.Uninitialized,
                verifyState = UiState.Uninitialized,
            )

        LoginContent(
            uiModel = uiModel,
            onPhoneNumberChange = {},
            onSubmit = {},
        )
    }
}

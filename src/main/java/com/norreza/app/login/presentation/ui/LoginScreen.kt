/*
 * Renders the multi-step login flow. LoginScreen collects the view model's LoginUiModel with
 * lifecycle awareness and watches three request states to decide when to call onLoginSuccess. It
 * then hands the model, plus a method reference for every user action, to LoginScreenRoot.
 * LoginScreenRoot holds no state of its own: it picks one main content composable from LoginStep.
 * It then layers a reset confirmation dialog, a non-dismissable reset sheet, a non-dismissable
 * registration sheet and two security question pickers on top, each shown only while its flag in
 * the model is true. Every change flows back through the callbacks into the view model, which
 * produces the next model.
 */
package com.norreza.app.login.presentation.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XModalBottomSheet
import com.norreza.app.designsystem.XScaffold
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.presentation.LoginStep
import com.norreza.app.login.presentation.LoginUiModel
import com.norreza.app.login.presentation.LoginViewModel
import com.norreza.app.login.presentation.ui.components.LoginContent
import com.norreza.app.login.presentation.ui.components.LoginPasswordContent
import com.norreza.app.login.presentation.ui.components.OtpContent
import com.norreza.app.login.presentation.ui.components.RegistrationStep1Sheet
import com.norreza.app.login.presentation.ui.components.RegistrationStep3Sheet
import com.norreza.app.login.presentation.ui.components.RegistrationStep4Sheet
import com.norreza.app.login.presentation.ui.components.ResetPasswordConfirmDialog
import com.norreza.app.login.presentation.ui.components.ResetPasswordSheet
import com.norreza.app.login.presentation.ui.components.SecurityQuestionPickerSheet
import com.norreza.app.login.presentation.ui.components.WelcomeContent

/**
 * Login Screen.
 *
 * All UI state is managed by LoginViewModel.
 * Navigation is triggered by the [onLoginSuccess] callback.
 *
 * @param onLoginSuccess Callback invoked when the login flow completes
 */
@Suppress("LongMethod")
@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    onLoginSuccess: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so no recomposition or success check
    // runs while the screen is in the background; state is a delegated property, so each read of
    // it returns the latest model.
    val state by viewModel.uiModel.collectAsStateWithLifecycle()

    // These three values are pulled out only to serve as effect keys; the effect body still reads
    // every field, including these, through state.
    val verifyState = state.verifyState
    val passwordLoginState = state.passwordLoginState
    val resetPasswordState = state.resetPasswordState
    // The block restarts only when one of the three keys changes by equality, cancelling any
    // previous run, and at that moment it reads the flags and step from the current state.
    // Example: verifyState turns Success while showRegistrationSheet is true, so the first check
    // fails and navigation waits until registration is done.
    LaunchedEffect(verifyState, passwordLoginState, resetPasswordState) {
        // For OTP registration flow: succeed only after entire registration completes
        if (state.verifyState is UiState.Success && !state.showRegistrationSheet && !state.showResetPasswordConfirmDialog && !state.showResetPasswordSheet && state.step != LoginStep.Welcome) {
            // On Welcome this check is skipped because navigation there comes from the Start
            // button, which calls onLoginSuccess directly.
            onLoginSuccess()
        }
        // For password login success: navigate immediately
        if (state.passwordLoginState is UiState.Success) {
            // The checks are independent ifs rather than else branches, so every one whose state
            // is Success invokes the callback within the same run.
            onLoginSuccess()
        }
        // For reset password success: navigate immediately
        if (state.resetPasswordState is UiState.Success) {
            // Unlike the OTP check, this one and the password check ignore the sheet flags and the
            // step.
            onLoginSuccess()
        }
    }

    // Each action is a method reference on the view model, so LoginScreenRoot can be previewed
    // with plain lambdas; onLoginSuccess is forwarded only for the Welcome step's Start button.
    LoginScreenRoot(
        uiModel = state,
        onPhoneNumberChange = viewModel::onPhoneNumberChange,
        onOtpChange = viewModel::onOtpChange,
        onCheckPhone = viewModel::checkPhone,
        onVerifyOtp = viewModel::verifyOtp,
        onResend = viewModel::resendOtp,
        onChangePhoneNumber = viewModel::changePhoneNumber,
        onPasswordChange = viewModel::onPasswordChange,
        onTogglePasswordVisibility = viewModel::togglePasswordVisibility,
        onLoginWithPassword = viewModel::loginWithPassword,
        onSwitchToOtpLogin = viewModel::switchToOtpLogin,
        onResetPasswordChange = viewModel::onResetPasswordChange,
        onResetConfirmPasswordChange = viewModel::onResetConfirmPasswordChange,
        onSubmitResetPassword = viewModel::submitResetPassword,
        onConfirmResetPassword = viewModel::confirmResetPassword,
        onDeclineResetPassword = viewModel::declineResetPassword,
        onAdvanceRegistrationStep = viewModel::advanceRegistrationStep,
        onFirstNameChange = viewModel::onFirstNameChange,
        onLastNameChange = viewModel::onLastNameChange,
        onRegistrationPasswordChange = viewModel::onRegistrationPasswordChange,
        onConfirmPasswordChange = viewModel::onConfirmPasswordChange,
        onQuestion1Click = viewModel::onQuestion1Click,
        onQuestion2Click = viewModel::onQuestion2Click,
        onQuestion1Selected = viewModel::onQuestion1Selected,
        onQuestion2Selected = viewModel::onQuestion2Selected,
        onAnswer1Change = viewModel::onAnswer1Change,
        onAnswer2Change = viewModel::onAnswer2Change,
        onSubmitRegistration = viewModel::submitRegistration,
        onRetryLoadSecurityQuestions = viewModel::retryLoadSecurityQuestions,
        onLoginSuccess = onLoginSuccess
    )
}

/**
 * Root router that selects the correct content composable
 * based on the current [LoginStep].
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun LoginScreenRoot(
    uiModel: LoginUiModel,
    onPhoneNumberChange: (String) -> Unit,
    onOtpChange: (String) -> Unit,
    onCheckPhone: () -> Unit,
    onVerifyOtp: () -> Unit,
    onResend: () -> Unit,
    onChangePhoneNumber: () -> Unit,
    onPasswordChange: (String) -> Unit,
    onTogglePasswordVisibility: () -> Unit,
    onLoginWithPassword: () -> Unit,
    onSwitchToOtpLogin: () -> Unit,
    onResetPasswordChange: (String) -> Unit,
    onResetConfirmPasswordChange: (String) -> Unit,
    onSubmitResetPassword: () -> Unit,
    onConfirmResetPassword: () -> Unit,
    onDeclineResetPassword: () -> Unit,
    onAdvanceRegistrationStep: () -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onRegistrationPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onQuestion1Click: () -> Unit,
    onQuestion2Click: () -> Unit,
    onQuestion1Selected: (com.norreza.app.login.data.model.SecurityQuestion) -> Unit,
    onQuestion2Selected: (com.norreza.app.login.data.model.SecurityQuestion) -> Unit,
    onAnswer1Change: (String) -> Unit,
    onAnswer2Change: (String) -> Unit,
    onSubmitRegistration: () -> Unit,
    onRetryLoadSecurityQuestions: () -> Unit,
    onLoginSuccess: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Taken from the active MaterialTheme color scheme, so the scaffold background follows
    // whichever theme wraps this screen.
    val scaffoldColor = MaterialTheme.colorScheme.background

    // The content padding the scaffold passes in is not used; the step composables receive the
    // caller's modifier instead, and the overlays below are drawn after the step content in the
    // same scope.
    XScaffold(
        containerColor = scaffoldColor,
    ) { _ ->
        when (uiModel.step) {
            // One main content composable is chosen per step; the dialog and sheets after this
            // when depend only on their own flags, not on the step, so they can appear over any
            // step's content.
            LoginStep.Phone -> {
                LoginContent(
                    uiModel = uiModel,
                    onPhoneNumberChange = onPhoneNumberChange,
                    onSubmit = onCheckPhone,
                    modifier = modifier,
                )
            }
            // Back goes to changePhoneNumber, while the resend and retry actions both go to the
            // same resendOtp call.
            LoginStep.Otp -> {
                // A retry after a failed verify sends a new code, which brings the code field back
                // so it can be edited.
                OtpContent(
                    uiModel = uiModel,
                    onOtpChange = onOtpChange,
                    onVerify = onVerifyOtp,
                    onResend = onResend,
                    onBack = onChangePhoneNumber,
                    onRetry = onResend,
                    modifier = modifier,
                )
            }
            LoginStep.Password -> {
                // The busy flag comes from sendOtpState rather than passwordLoginState, and
                // forgot-password is wired to switchToOtpLogin, so isOtpSending is true only while
                // an OTP send request is loading.
                LoginPasswordContent(
                    uiModel = uiModel,
                    isOtpSending = uiModel.sendOtpState is UiState.Loading,
                    onPasswordChange = onPasswordChange,
                    onTogglePasswordVisibility = onTogglePasswordVisibility,
                    onLoginClick = onLoginWithPassword,
                    onForgotPasswordClick = onSwitchToOtpLogin,
                    modifier = modifier,
                )
            }
            LoginStep.Welcome -> {
                // Start calls onLoginSuccess directly because the success effect above skips the
                // OTP case while the step is Welcome.
                WelcomeContent(
                    onStartClick = onLoginSuccess,
                    modifier = modifier,
                )
            }
        }

        // Reset password confirmation dialog.
        if (uiModel.showResetPasswordConfirmDialog) {
            // Both buttons only report the choice to the view model; the dialog stays on screen
            // until the model clears showResetPasswordConfirmDialog.
            ResetPasswordConfirmDialog(
                onConfirm = onConfirmResetPassword,
                onDecline = onDeclineResetPassword,
            )
        }

        // Reset password sheet; it cannot be dismissed by swiping it away.
        if (uiModel.showResetPasswordSheet) {
            // Remembered inside the if, so a fresh sheet state is created each time the flag turns
            // true; skipPartiallyExpanded opens it fully, and rejecting Hidden blocks any hide
            // request, so only the model flag removes the sheet.
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden },
            )
            // The empty onDismissRequest, disabled gestures and absent drag handle back up the
            // rejected Hidden value, so outside taps and swipes do nothing.
            XModalBottomSheet(
                onDismissRequest = {},
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                containerColor = MaterialTheme.colorScheme.surfaceContainer,
                dragHandle = null,
            ) {
                // isLoading is derived from resetPasswordState, which is also one of the effect
                // keys, so a Success there both ends loading and triggers navigation.
                ResetPasswordSheet(
                    password = uiModel.resetPassword,
                    confirmPassword = uiModel.resetConfirmPassword,
                    onPasswordChange = onResetPasswordChange,
                    onConfirmPasswordChange = onResetConfirmPasswordChange,
                    onSubmit = onSubmitResetPassword,
                    isLoading = uiModel.resetPasswordState is UiState.Loading,
                    passwordError = uiModel.resetPasswordError,
                )
            }
        }

        // Registration sheet — content depends on the current registration step.
        if (uiModel.showRegistrationSheet) {
            // Same non-dismissable setup as the reset sheet, but with its own remembered state,
            // recreated whenever showRegistrationSheet turns true.
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden },
            )
            XModalBottomSheet(
                onDismissRequest = {},
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                containerColor = MaterialTheme.colorScheme.surfaceContainer,
                dragHandle = null,
            ) {
                // registrationStep maps 1 to RegistrationStep1Sheet, 2 to RegistrationStep3Sheet
                // and 3 to RegistrationStep4Sheet; any other value leaves the sheet open with no
                // content. The first two pages both advance through the same
                // onAdvanceRegistrationStep call.
                when (uiModel.registrationStep) {
                    1 -> RegistrationStep1Sheet(
                        firstName = uiModel.registrationFirstName,
                        lastName = uiModel.registrationLastName,
                        onFirstNameChange = onFirstNameChange,
                        onLastNameChange = onLastNameChange,
                        onContinue = onAdvanceRegistrationStep,
                    )
                    // These password fields and their error come from registration fields in the
                    // model, separate from the reset sheet's resetPassword and
                    // resetConfirmPassword.
                    2 -> RegistrationStep3Sheet(
                        password = uiModel.registrationPassword,
                        confirmPassword = uiModel.registrationConfirmPassword,
                        onPasswordChange = onRegistrationPasswordChange,
                        onConfirmPasswordChange = onConfirmPasswordChange,
                        onContinue = onAdvanceRegistrationStep,
                        isError = uiModel.registrationPasswordError,
                    )
                    // This last page submits through onSubmitRegistration instead of advancing,
                    // and shows loading while registerState is Loading; the pickers below appear
                    // only once the model's picker flags turn true after a question tap.
                    3 -> RegistrationStep4Sheet(
                        question1 = uiModel.registrationQuestion1,
                        question2 = uiModel.registrationQuestion2,
                        answer1 = uiModel.registrationAnswer1,
                        answer2 = uiModel.registrationAnswer2,
                        isLoading = uiModel.registerState is UiState.Loading,
                        onQuestion1Click = onQuestion1Click,
                        onQuestion2Click = onQuestion2Click,
                        onAnswer1Change = onAnswer1Change,
                        onAnswer2Change = onAnswer2Change,
                        onRegister = onSubmitRegistration,
                    )
                }
            }
        }

        // Security question picker for Q1 — excludes Q2's selection.
        if (uiModel.showQuestion1Picker) {
            // Both pickers share one securityQuestionsState and one retry action, and differ only
            // in the excluded id and the selection callback they receive.
            SecurityQuestionPickerSheet(
                securityQuestionsState = uiModel.securityQuestionsState,
                excludedQuestionId = uiModel.registrationQuestion2Id,
                onSelect = onQuestion1Selected,
                onRetry = onRetryLoadSecurityQuestions,
            )
        }

        // Security question picker for Q2 — excludes Q1's selection.
        if (uiModel.showQuestion2Picker) {
            // Passing registrationQuestion1Id here mirrors the Q1 picker, which is passed
            // registrationQuestion2Id.
            SecurityQuestionPickerSheet(
                securityQuestionsState = uiModel.securityQuestionsState,
                excludedQuestionId = uiModel.registrationQuestion1Id,
                onSelect = onQuestion2Selected,
                onRetry = onRetryLoadSecurityQuestions,
            )
        }

    }
}

// ── Previews ──────────────────────────────────────────────────────────────

@Preview(name = "Phone Step", group = "Login")
@Composable
private fun LoginScreenRootPhonePreview() {
    // Only step is set, so every other model field takes its LoginUiModel default and every
    // callback is a no-op; buttons do nothing in the preview.
    XTheme {
        LoginScreenRoot(
            uiModel = LoginUiModel(step = LoginStep.Phone),
            onPhoneNumberChange = {},
            onOtpChange = {},
            onCheckPhone = {},
            onVerifyOtp = {},
            onResend = {},
            onChangePhoneNumber = {},
            onPasswordChange = {},
            onTogglePasswordVisibility = {},
            onLoginWithPassword = {},
            onSwitchToOtpLogin = {},
            onResetPasswordChange = {},
            onResetConfirmPasswordChange = {},
            onSubmitResetPassword = {},
            onConfirmResetPassword = {},
            onDeclineResetPassword = {},
            onAdvanceRegistrationStep = {},
            onFirstNameChange = {},
            onLastNameChange = {},
            onRegistrationPasswordChange = {},
            onConfirmPasswordChange = {},
            onQuestion1Click = {},
            onQuestion2Click = {},
            onQuestion1Selected = {},
            onQuestion2Selected = {},
            onAnswer1Change = {},
            onAnswer2Change = {},
            onSubmitRegistration = {},
            onRetryLoadSecurityQuestions = {},
            onLoginSuccess = {},
        )
    }
}

@Preview(name = "OTP Step", group = "Login")
@Composable
private fun LoginScreenRootOtpPreview() {
    XTheme {
        // Same wiring as the phone preview but with step set to Otp, so OtpContent renders with
        // the default model values and no OTP request states.
        LoginScreenRoot(
            uiModel = LoginUiModel(step = LoginStep.Otp),
            onPhoneNumberChange = {},
            onOtpChange = {},
            onCheckPhone = {},
            onVerifyOtp = {},
            onResend = {},
            onChangePhoneNumber = {},
            onPasswordChange = {},
            onTogglePasswordVisibility = {},
            onLoginWithPassword = {},
            onSwitchToOtpLogin = {},
            onResetPasswordChange = {},
            onResetConfirmPasswordChange = {},
            onSubmitResetPassword = {},
            onConfirmResetPassword = {},
            onDeclineResetPassword = {},
            onAdvanceRegistrationStep = {},
            onFirstNameChange = {},
            onLastNameChange = {},
            onRegistrationPasswordChange = {},
            onConfirmPasswordChange = {},
            onQuestion1Click = {},
            onQuestion2Click = {},
            onQuestion1Selected = {},
            onQuestion2Selected = {},
            onAnswer1Change = {},
            onAnswer2Change = {},
            onSubmitRegistration = {},
            onRetryLoadSecurityQuestions = {},
            onLoginSuccess = {},
        )
    }
}

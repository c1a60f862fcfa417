/*
 * Holds the whole immutable state of a login screen that moves from phone entry through OTP
 * verification into either password login, a two-step registration bottom sheet or a
 * forgot-password reset. Each network call keeps its own UiState, so separate requests report
 * progress and results independently. Because it is a data class, changes come from copy() on the
 * current value rather than by mutation.
 */
package com.norreza.app.login.presentation

import com.norreza.app.common.UiState
import com.norreza.app.login.data.model.CheckPhoneResponse
import com.norreza.app.login.data.model.LoginWithPasswordResponse
import com.norreza.app.login.data.model.RegisterResponse
import com.norreza.app.login.data.model.SecurityQuestion
import com.norreza.app.login.data.model.VerifyOtpResponse

/**
 * Defaults describe a fresh screen: the Phone step, empty text, false flags, registration step 1
 * and no chosen security questions. Each question's id and text are nullable pairs that stay null
 * until picked. The password login error holds a message, while the registration and reset
 * password errors are only flags.
 */
data class LoginUiModel(
  val step: LoginStep = LoginStep.Phone,
  // Phone step
  val phoneNumber: String = "",
  val checkPhoneState: UiState<CheckPhoneResponse> = UiState.Uninitialized,
  // OTP step
  val sendOtpState: UiState<Unit> = UiState.Uninitialized,
  val otpCode: String = "",
  val resendCountdown: Int = 0,
  val verifyState: UiState<VerifyOtpResponse> = UiState.Uninitialized,
  // Registration flow (bottom sheet)
  val showRegistrationSheet: Boolean = false,
  val registrationStep: Int = 1,
  // Registration step 1
  val registrationFirstName: String = "",
  val registrationLastName: String = "",
  val registrationPassword: String = "",
  val registrationConfirmPassword: String = "",
  val registrationPasswordError: Boolean = false,
  // Registration step 2
  val registrationQuestion1Id: Int? = null,
  val registrationQuestion1: String? = null,
  val registrationQuestion2Id: Int? = null,
  val registrationQuestion2: String? = null,
  val registrationAnswer1: String = "",
  val registrationAnswer2: String = "",
  val showQuestion1Picker: Boolean = false,
  val showQuestion2Picker: Boolean = false,
  val securityQuestionsState: UiState<List<SecurityQuestion>> = UiState.Uninitialized,
  val registerState: UiState<RegisterResponse> = UiState.Uninitialized,
  // Forgot password flow
  val isForgotPasswordFlow: Boolean = false,
  val showResetPasswordConfirmDialog: Boolean = false,
  val showResetPasswordSheet: Boolean = false,
  val resetPassword: String = "",
  val resetConfirmPassword: String = "",
  val resetPasswordError: Boolean = false,
  val resetPasswordState: UiState<Unit> = UiState.Uninitialized,
  // Password step
  val passwordValue: String = "",
  val passwordVisible: Boolean = false,
  val passwordLoginState: UiState<LoginWithPasswordResponse> = UiState.Uninitialized,
  val passwordError: String? = null,
)

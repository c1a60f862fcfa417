/*
 * Drives the login screen through one immutable LoginUiModel held in a MutableStateFlow, replaced
 * by copy on every change and exposed read-only as uiModel. A phone check sends existing users to
 * the password step and everyone else to an OTP send. Verifying the OTP then opens registration
 * for a new user, offers a password reset in the forgot-password flow, or marks verification as
 * successful. Each repository call returns an Either that is mapped onto a UiState field as
 * Loading, Success or Failed. Async actions run in viewModelScope, and one resend countdown job is
 * shared, cancelled before a restart or a return to the phone step.
 */
package com.norreza.app.login.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.login.data.model.SecurityQuestion
import com.norreza.app.login.data.model.VerifyOtpResponse
import com.norreza.app.login.data.repository.LoginRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Persian comment: متد کمکی برای استخراج متن خطا از ErrorModel
 */
private fun ErrorModel.extractMessage(): String {
    // Maps each ErrorModel variant to display text; a Resource error and an Exception without a
    // message both give an empty string, so passwordError then holds an empty string rather than
    // null.
    return when (this) {
        is ErrorModel.Message -> message
        is ErrorModel.MessageCode -> message
        is ErrorModel.Exception -> exception.message ?: ""
        is ErrorModel.Resource -> ""
    }
}

/**
 * Takes its repository through the constructor; the login navigation graph obtains this view model
 * with koinViewModel.
 */
class LoginViewModel(
    private val repository: LoginRepository
) : ViewModel() {

    private val _uiModel = MutableStateFlow(LoginUiModel())
    /**
     * Handle to the running resend timer, kept so a new timer or a phone change can cancel the old
     * one and no two loops write resendCountdown at once.
     */
    private var countdownJob: Job? = null
    val uiModel: StateFlow<LoginUiModel> = _uiModel.asStateFlow()

    fun onPhoneNumberChange(value: String) {
        _uiModel.value = _uiModel.value.copy(phoneNumber = value)
    }

    fun checkPhone() {
        // The number is read before the coroutine starts, so edits made while the request runs do
        // not change which number is checked.
        val phone = _uiModel.value.phoneNumber
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(checkPhoneState = UiState.Loading)
            when (val result = repository.checkPhone(phone)) {
                is Either.Success -> {
                    _uiModel.value = _uiModel.value.copy(checkPhoneState = UiState.Success(result.data))
                    // Existing users skip the OTP and go to the password step; anyone else gets a
                    // code sent within this same coroutine, right after the check result is
                    // stored.
                    if (result.data.isExistingUser) {
                        _uiModel.value = _uiModel.value.copy(step = LoginStep.Password)
                    } else {
                        sendOtp()
                    }
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(checkPhoneState = UiState.Failed(result.error))
                }
            }
        }
    }

    /**
     * This suspends in the caller's coroutine. On success it clears any typed code and any failed
     * verify, moves to the OTP step and starts the 60-second resend timer.
     */
    private suspend fun sendOtp() {
        val phone = _uiModel.value.phoneNumber
        _uiModel.value = _uiModel.value.copy(sendOtpState = UiState.Loading)
        when (val result = repository.sendOtp(phone)) {
            is Either.Success -> {
                _uiModel.value = _uiModel.value.copy(
                    sendOtpState = UiState.Success(result.data),
                    step = LoginStep.Otp,
                    otpCode = "",
                    verifyState = UiState.Uninitialized,
                    resendCountdown = 60
                )
                startCountdown()
            }
            is Either.Failure -> {
                _uiModel.value = _uiModel.value.copy(sendOtpState = UiState.Failed(result.error))
            }
        }
    }

    fun onOtpChange(value: String) {
        _uiModel.value = _uiModel.value.copy(otpCode = value)
    }

    fun verifyOtp() {
        // Snapshot taken before launching: the phone, the code and isForgotPasswordFlow all come
        // from the moment of the call, while later writes read _uiModel fresh.
        val state = _uiModel.value
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(verifyState = UiState.Loading)
            when (val result = repository.verifyOtp(state.phoneNumber, state.otpCode)) {
                is Either.Success -> {
                    // isNewUser is checked first, so a new user goes to registration even if the
                    // forgot-password flag is set; security questions load in the same coroutine
                    // after the sheet opens at step 1.
                    if (result.data.isNewUser) {
                        _uiModel.value = _uiModel.value.copy(
                            verifyState = UiState.Success(result.data),
                            showRegistrationSheet = true,
                            registrationStep = 1
                        )
                        loadSecurityQuestions()
                    } else if (state.isForgotPasswordFlow) {
                        // Ask the user whether to set a new password before finishing the login
                        _uiModel.value = _uiModel.value.copy(
                            verifyState = UiState.Uninitialized,
                            showResetPasswordConfirmDialog = true,
                            resetPassword = "",
                            resetConfirmPassword = "",
                            resetPasswordError = false
                        )
                    } else {
                        _uiModel.value = _uiModel.value.copy(verifyState = UiState.Success(result.data))
                    }
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(verifyState = UiState.Failed(result.error))
                }
            }
        }
    }

    fun resendOtp() {
        viewModelScope.launch {
            // Clears the previous send result before sendOtp sets Loading; a successful resend
            // also restarts the 60-second timer.
            _uiModel.value = _uiModel.value.copy(sendOtpState = UiState.Uninitialized)
            sendOtp()
        }
    }

    fun changePhoneNumber() {
        // Stops the timer first so that a pending tick cannot overwrite the resendCountdown of 0
        // set below.
        countdownJob?.cancel()
        // Returns to the phone step and clears every OTP, verify, reset and forgot-password field,
        // but keeps phoneNumber, the typed password and the registration inputs.
        _uiModel.value = _uiModel.value.copy(
            step = LoginStep.Phone,
            checkPhoneState = UiState.Uninitialized,
            sendOtpState = UiState.Uninitialized,
            otpCode = "",
            resendCountdown = 0,
            verifyState = UiState.Uninitialized,
            showRegistrationSheet = false,
            registrationStep = 1,
            isForgotPasswordFlow = false,
            showResetPasswordConfirmDialog = false,
            showResetPasswordSheet = false,
            resetPassword = "",
            resetConfirmPassword = "",
            resetPasswordError = false,
            resetPasswordState = UiState.Uninitialized
        )
    }

    fun onPasswordChange(value: String) {
        // Editing clears the previous server error, so the message goes away as soon as the
        // password changes.
        _uiModel.value = _uiModel.value.copy(passwordValue = value, passwordError = null)
    }

    fun togglePasswordVisibility() {
        _uiModel.value = _uiModel.value.copy(passwordVisible = !_uiModel.value.passwordVisible)
    }

    fun loginWithPassword() {
        val state = _uiModel.value
        viewModelScope.launch {
            // passwordError is also cleared at the start so that a message from an earlier failure
            // is not shown while loading.
            _uiModel.value = _uiModel.value.copy(passwordLoginState = UiState.Loading, passwordError = null)
            when (val result = repository.loginWithPassword(state.phoneNumber, state.passwordValue)) {
                is Either.Success -> {
                    _uiModel.value = _uiModel.value.copy(passwordLoginState = UiState.Success(result.data))
                }
                is Either.Failure -> {
                    // On failure both the UiState and a plain text message are stored; the text
                    // comes from extractMessage.
                    _uiModel.value = _uiModel.value.copy(
                        passwordLoginState = UiState.Failed(result.error),
                        passwordError = result.error.extractMessage()
                    )
                }
            }
        }
    }

    /**
     * Starts the forgot-password path: verifyOtp later reads this flag to offer a reset instead of
     * finishing the login. The password input and the login result are cleared.
     */
    fun switchToOtpLogin() {
        _uiModel.value = _uiModel.value.copy(
            isForgotPasswordFlow = true,
            passwordValue = "",
            passwordLoginState = UiState.Uninitialized,
            passwordError = null
        )
        // sendOtp is suspend, so it needs its own coroutine here; on success it moves to the Otp
        // step and starts the timer.
        viewModelScope.launch { sendOtp() }
    }

    fun onResetPasswordChange(value: String) {
        _uiModel.value = _uiModel.value.copy(resetPassword = value, resetPasswordError = false)
    }

    fun onResetConfirmPasswordChange(value: String) {
        _uiModel.value = _uiModel.value.copy(resetConfirmPassword = value, resetPasswordError = false)
    }

    /**
     * Moves from the yes/no dialog to the reset sheet with empty fields.
     */
    fun confirmResetPassword() {
        _uiModel.value = _uiModel.value.copy(
            showResetPasswordConfirmDialog = false,
            showResetPasswordSheet = true,
            resetPassword = "",
            resetConfirmPassword = "",
            resetPasswordError = false
        )
    }

    /**
     * Declining finishes the login without a reset by writing Success with a default
     * VerifyOtpResponse, because the real response was not stored on this path; the
     * forgot-password flag is cleared.
     */
    fun declineResetPassword() {
        _uiModel.value = _uiModel.value.copy(
            verifyState = UiState.Success(VerifyOtpResponse()),
            isForgotPasswordFlow = false,
            showResetPasswordConfirmDialog = false
        )
    }

    fun submitResetPassword() {
        val state = _uiModel.value
        // The mismatch is checked synchronously and no request is made; for example "abc" against
        // "abd" only sets resetPasswordError, while two equal values, empty ones included, pass.
        if (state.resetPassword != state.resetConfirmPassword) {
            _uiModel.value = _uiModel.value.copy(resetPasswordError = true)
            return
        }
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(resetPasswordError = false, resetPasswordState = UiState.Loading)
            // Only the new password is passed; this repository call takes no phone or code.
            when (val result = repository.resetPassword(state.resetPassword)) {
                is Either.Success -> {
                    // Success ends the forgot-password flow and closes the sheet; the step is left
                    // unchanged.
                    _uiModel.value = _uiModel.value.copy(
                        resetPasswordState = UiState.Success(Unit),
                        isForgotPasswordFlow = false,
                        showResetPasswordSheet = false
                    )
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(resetPasswordState = UiState.Failed(result.error))
                }
            }
        }
    }

    fun onFirstNameChange(value: String) {
        _uiModel.value = _uiModel.value.copy(registrationFirstName = value)
    }

    fun onLastNameChange(value: String) {
        _uiModel.value = _uiModel.value.copy(registrationLastName = value)
    }

    fun onRegistrationPasswordChange(value: String) {
        _uiModel.value = _uiModel.value.copy(registrationPassword = value, registrationPasswordError = false)
    }

    fun onConfirmPasswordChange(value: String) {
        _uiModel.value = _uiModel.value.copy(registrationConfirmPassword = value, registrationPasswordError = false)
    }

    fun onQuestion1Click() {
        _uiModel.value = _uiModel.value.copy(showQuestion1Picker = true)
    }

    fun onQuestion2Click() {
        _uiModel.value = _uiModel.value.copy(showQuestion2Picker = true)
    }

    /**
     * Stores both the display text and the id; submitRegistration sends only the text.
     */
    fun onQuestion1Selected(question: SecurityQuestion) {
        _uiModel.value = _uiModel.value.copy(
            registrationQuestion1 = question.question,
            registrationQuestion1Id = question.id,
            showQuestion1Picker = false
        )
    }

    fun onQuestion2Selected(question: SecurityQuestion) {
        _uiModel.value = _uiModel.value.copy(
            registrationQuestion2 = question.question,
            registrationQuestion2Id = question.id,
            showQuestion2Picker = false
        )
    }

    /**
     * Retry needs its own coroutine because loadSecurityQuestions is suspend and otherwise runs
     * only inside verifyOtp's coroutine.
     */
    fun retryLoadSecurityQuestions() {
        viewModelScope.launch {
            loadSecurityQuestions()
        }
    }

    private suspend fun loadSecurityQuestions() {
        _uiModel.value = _uiModel.value.copy(securityQuestionsState = UiState.Loading)
        when (val result = repository.getSecurityQuestions()) {
            is Either.Success -> {
                _uiModel.value = _uiModel.value.copy(securityQuestionsState = UiState.Success(result.data))
            }
            is Either.Failure -> {
                _uiModel.value = _uiModel.value.copy(securityQuestionsState = UiState.Failed(result.error))
            }
        }
    }

    fun onAnswer1Change(value: String) {
        _uiModel.value = _uiModel.value.copy(registrationAnswer1 = value)
    }

    fun onAnswer2Change(value: String) {
        _uiModel.value = _uiModel.value.copy(registrationAnswer2 = value)
    }

    /**
     * Only step 2 is gated: the registration password and its confirmation must match to reach 3,
     * otherwise registrationPasswordError is set and the step stays. Any other step just adds one,
     * for example 1 becomes 2.
     */
    fun advanceRegistrationStep() {
        val state = _uiModel.value
        if (state.registrationStep == 2) {
            if (state.registrationPassword != state.registrationConfirmPassword) {
                _uiModel.value = _uiModel.value.copy(registrationPasswordError = true)
            } else {
                _uiModel.value = _uiModel.value.copy(registrationStep = 3)
            }
        } else {
            _uiModel.value = _uiModel.value.copy(registrationStep = state.registrationStep + 1)
        }
    }

    fun submitRegistration() {
        // Snapshot taken before launch; an unpicked question, which is null, is sent as an empty
        // string.
        val state = _uiModel.value
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(registerState = UiState.Loading)
            when (val result = repository.register(
                phoneNumber = state.phoneNumber,
                firstName = state.registrationFirstName,
                lastName = state.registrationLastName,
                password = state.registrationPassword,
                question1 = state.registrationQuestion1 ?: "",
                answer1 = state.registrationAnswer1,
                question2 = state.registrationQuestion2 ?: "",
                answer2 = state.registrationAnswer2
            )) {
                is Either.Success -> {
                    // Success closes the registration sheet and moves the main screen to the
                    // Welcome step.
                    _uiModel.value = _uiModel.value.copy(
                        registerState = UiState.Success(result.data),
                        step = LoginStep.Welcome,
                        showRegistrationSheet = false
                    )
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(registerState = UiState.Failed(result.error))
                }
            }
        }
    }

    // Counts the resend timer down from 60 seconds, one tick per second
    private fun startCountdown() {
        // Cancelling first keeps only one timer, so a resend during a running countdown starts
        // again from 60 instead of running two loops.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // sendOtp has already set resendCountdown to 60; the loop writes 59 after the first
            // second and 0 after the sixtieth, then ends.
            var remaining = 60
            while (remaining > 0) {
                delay(1000L)
                remaining--
                _uiModel.value = _uiModel.value.copy(resendCountdown = remaining)
            }
        }
    }
}

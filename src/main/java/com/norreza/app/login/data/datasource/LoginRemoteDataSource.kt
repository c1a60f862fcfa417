/*
 * Declares the remote calls of the login flow: checking a phone, sending and verifying an OTP,
 * registering, logging in with a password, fetching security questions and resetting a password.
 * Each call that sends data takes its own request model and returns an Either over the matching
 * response model.
 */
package com.norreza.app.login.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.login.data.model.CheckPhoneRequest
import com.norreza.app.login.data.model.CheckPhoneResponse
import com.norreza.app.login.data.model.LoginWithPasswordRequest
import com.norreza.app.login.data.model.LoginWithPasswordResponse
import com.norreza.app.login.data.model.RegisterRequest
import com.norreza.app.login.data.model.RegisterResponse
import com.norreza.app.login.data.model.ResetPasswordRequest
import com.norreza.app.login.data.model.SecurityQuestion
import com.norreza.app.login.data.model.SendOtpRequest
import com.norreza.app.login.data.model.VerifyOtpRequest
import com.norreza.app.login.data.model.VerifyOtpResponse

/**
 * Every call suspends and wraps its result in Either rather than returning the bare response.
 */
interface LoginRemoteDataSource {
    suspend fun checkPhone(request: CheckPhoneRequest): Either<CheckPhoneResponse>
    /**
     * The result carries Unit, so callers learn only whether the OTP send succeeded.
     */
    suspend fun sendOtp(request: SendOtpRequest): Either<Unit>
    suspend fun verifyOtp(request: VerifyOtpRequest): Either<VerifyOtpResponse>
    suspend fun register(request: RegisterRequest): Either<RegisterResponse>
    suspend fun loginWithPassword(request: LoginWithPasswordRequest): Either<LoginWithPasswordResponse>
    /**
     * Takes no request; the result is a list of SecurityQuestion.
     */
    suspend fun getSecurityQuestions(): Either<List<SecurityQuestion>>
    /**
     * Like sendOtp, this returns no payload, only success or failure.
     */
    suspend fun resetPassword(request: ResetPasswordRequest): Either<Unit>
}

/*
 * Declares the suspending calls the login flow makes on its data layer: checking a phone number,
 * sending and verifying an OTP, password login, fetching security questions, registering and
 * resetting a password. Each call returns its result inside Either, so callers handle success and
 * failure through one return value.
 */
package com.norreza.app.login.data.repository

import com.norreza.app.common.Either
import com.norreza.app.login.data.model.CheckPhoneResponse
import com.norreza.app.login.data.model.LoginWithPasswordResponse
import com.norreza.app.login.data.model.RegisterResponse
import com.norreza.app.login.data.model.SecurityQuestion
import com.norreza.app.login.data.model.VerifyOtpResponse

interface LoginRepository {
    // ── Phone check ────────────────────────────────────────────────────────────
    suspend fun checkPhone(phoneNumber: String): Either<CheckPhoneResponse>

    // ── OTP ────────────────────────────────────────────────────────────────────
    suspend fun sendOtp(phoneNumber: String): Either<Unit>
    /**
     * The OTP is passed together with the phone number it was sent to, so both values are needed
     * to verify.
     */
    suspend fun verifyOtp(phoneNumber: String, otp: String): Either<VerifyOtpResponse>

    // ── Login ──────────────────────────────────────────────────────────────────
    suspend fun loginWithPassword(
        phoneNumber: String,
        password: String,
    ): Either<LoginWithPasswordResponse>

    // ── Registration ───────────────────────────────────────────────────────────
    suspend fun getSecurityQuestions(): Either<List<SecurityQuestion>>
    /**
     * Security questions arrive from getSecurityQuestions as SecurityQuestion objects, but here
     * each of the two questions is a plain String beside its answer.
     */
    suspend fun register(
        phoneNumber: String,
        firstName: String,
        lastName: String,
        password: String,
        question1: String,
        answer1: String,
        question2: String,
        answer2: String,
    ): Either<RegisterResponse>

    // ── Forgot password ────────────────────────────────────────────────────────
    suspend fun resetPassword(password: String): Either<Unit>
}

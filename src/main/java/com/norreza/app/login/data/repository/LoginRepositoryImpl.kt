/*
 * Wraps the remote login API for phone checks, one-time codes, password login, registration,
 * password reset and security questions. Each method turns its arguments into a request object and
 * passes it to the remote data source. The three sign-in paths (code verification, password login,
 * registration) also attach device metadata and, on a successful result, store the returned access
 * token locally before returning that same result. The other methods pass results through without
 * touching local storage.
 */
package com.norreza.app.login.data.repository

import com.norreza.app.common.Either
import com.norreza.app.data.datasource.local.AuthenticationLocalDataSource
import com.norreza.app.data.device.DeviceMetadataProvider
import com.norreza.app.login.data.datasource.LoginRemoteDataSource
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

class LoginRepositoryImpl(
    private val remoteDataSource: LoginRemoteDataSource,
    private val authLocalDataSource: AuthenticationLocalDataSource,
    private val deviceMetadataProvider: DeviceMetadataProvider,
) : LoginRepository {

    override suspend fun checkPhone(phoneNumber: String): Either<CheckPhoneResponse> {
        return remoteDataSource.checkPhone(CheckPhoneRequest(phoneNumber))
    }

    override suspend fun sendOtp(phoneNumber: String): Either<Unit> {
        return remoteDataSource.sendOtp(SendOtpRequest(phoneNumber))
    }

    override suspend fun verifyOtp(phoneNumber: String, otp: String): Either<VerifyOtpResponse> {
        // Metadata is read fresh on each call, so the platform, app version, device name and
        // device id sent reflect the device at request time.
        val metadata = deviceMetadataProvider.getLoginMetadata()
        val request = VerifyOtpRequest(
            phoneNumber = phoneNumber,
            otp = otp,
            platform = metadata.platform,
            appVersion = metadata.appVersion,
            deviceName = metadata.deviceName,
            deviceId = metadata.deviceId,
        )
        val result = remoteDataSource.verifyOtp(request)
        // Only a Success saves a token. A failure result is returned unchanged, and this method
        // leaves any previously stored token as it was.
        if (result is Either.Success) {
            // The token is nullable here. A successful verification that carries no token stores
            // nothing but is still returned as a success to the caller.
            result.data.token?.let { token ->
                authLocalDataSource.setAccessToken(token)
            }
        }
        return result
    }

    override suspend fun loginWithPassword(phoneNumber: String, password: String): Either<LoginWithPasswordResponse> {
        // Uses the same device metadata fields as code verification, so the backend receives
        // matching device details whichever sign-in path is used.
        val metadata = deviceMetadataProvider.getLoginMetadata()
        val request = LoginWithPasswordRequest(
            phoneNumber = phoneNumber,
            password = password,
            platform = metadata.platform,
            appVersion = metadata.appVersion,
            deviceName = metadata.deviceName,
            deviceId = metadata.deviceId,
        )
        val result = remoteDataSource.loginWithPassword(request)
        // Unlike verifyOtp, the token is stored without a null check whenever the login succeeds.
        if (result is Either.Success) {
            val token = result.data.token
            authLocalDataSource.setAccessToken(token)
        }
        return result
    }

    override suspend fun register(
        phoneNumber: String,
        firstName: String,
        lastName: String,
        password: String,
        question1: String,
        answer1: String,
        question2: String,
        answer2: String,
    ): Either<RegisterResponse> {
        val metadata = deviceMetadataProvider.getLoginMetadata()
        val request = RegisterRequest(
            phoneNumber = phoneNumber,
            firstName = firstName,
            lastName = lastName,
            password = password,
            question1 = question1,
            answer1 = answer1,
            question2 = question2,
            answer2 = answer2,
            platform = metadata.platform,
            appVersion = metadata.appVersion,
            deviceName = metadata.deviceName,
            deviceId = metadata.deviceId,
        )
        val result = remoteDataSource.register(request)
        // Registration also signs the user in. A successful response's token is stored, just as
        // after a password login.
        if (result is Either.Success) {
            val token = result.data.token
            authLocalDataSource.setAccessToken(token)
        }
        return result
    }

    override suspend fun resetPassword(password: String): Either<Unit> {
        // Only the new password is sent, and the returned result is not used to change the stored
        // access token.
        return remoteDataSource.resetPassword(ResetPasswordRequest(password))
    }

    override suspend fun getSecurityQuestions(): Either<List<SecurityQuestion>> {
        return remoteDataSource.getSecurityQuestions()
    }

}

/*
 * Sends the login and account requests to the remote API through the injected ApiClient, with one
 * typed resource route per call. Each method passes its request object as the body unchanged and
 * returns the client's wrapped result as Either. The class keeps no state beyond the client, and
 * it enforces no call order between methods.
 */
package com.norreza.app.login.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.data.remote.network.ktor.ApiClient
import com.norreza.app.data.remote.network.ktor.RequestConfig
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
import com.norreza.app.login.data.remote.CheckPhoneResource
import com.norreza.app.login.data.remote.LoginWithPasswordResource
import com.norreza.app.login.data.remote.RegisterResource
import com.norreza.app.login.data.remote.ResetPasswordResource
import com.norreza.app.login.data.remote.SecurityQuestionsResource
import com.norreza.app.login.data.remote.SendOtpResource
import com.norreza.app.login.data.remote.VerifyOtpResource

/**
 * Implementación usando Ktor Resources + ApiClient.
 */
class LoginRemoteDataSourceImpl(
  private val apiClient: ApiClient
) : LoginRemoteDataSource {

  /**
   * Posts the phone check and returns the decoded CheckPhoneResponse through wrappedPost, with
   * isAuthenticated = false as every other call here except resetPassword.
   */
  override suspend fun checkPhone(request: CheckPhoneRequest): Either<CheckPhoneResponse> =
    apiClient.wrappedPost(
      resource = CheckPhoneResource(),
      body = request,
      requestConfigs = RequestConfig.build(isAuthenticated = false)
    )

  /**
   * Uses wrappedPostUnit, so a success carries only Unit and no response payload reaches the
   * caller.
   */
  override suspend fun sendOtp(request: SendOtpRequest): Either<Unit> =
    apiClient.wrappedPostUnit(
      resource = SendOtpResource(),
      body = request,
      requestConfigs = RequestConfig.build(isAuthenticated = false)
    )

  /**
   * Returns the VerifyOtpResponse from wrappedPost and sends no authentication.
   */
  override suspend fun verifyOtp(request: VerifyOtpRequest): Either<VerifyOtpResponse> =
    apiClient.wrappedPost(
      resource = VerifyOtpResource(),
      body = request,
      requestConfigs = RequestConfig.build(isAuthenticated = false)
    )

  /**
   * Password login is built with isAuthenticated = false, so it does not depend on any stored
   * credentials.
   */
  override suspend fun loginWithPassword(request: LoginWithPasswordRequest): Either<LoginWithPasswordResponse> =
    apiClient.wrappedPost(
      resource = LoginWithPasswordResource(),
      body = request,
      requestConfigs = RequestConfig.build(isAuthenticated = false)
    )

  override suspend fun register(request: RegisterRequest): Either<RegisterResponse> =
    apiClient.wrappedPost(
      resource = RegisterResource(),
      body = request,
      requestConfigs = RequestConfig.build(isAuthenticated = false)
    )

  /**
   * This is the only call built with isAuthenticated = true, so it relies on whatever the
   * ApiClient attaches for authenticated requests, and success returns only Unit.
   */
  override suspend fun resetPassword(request: ResetPasswordRequest): Either<Unit> =
    apiClient.wrappedPostUnit(
      resource = ResetPasswordResource(),
      body = request,
      requestConfigs = RequestConfig.build(isAuthenticated = true)
    )

  /**
   * This is the only GET and it sends no body; the success value is a list that may be empty.
   */
  override suspend fun getSecurityQuestions(): Either<List<SecurityQuestion>> =
    apiClient.wrappedGet(
      resource = SecurityQuestionsResource(),
      requestConfigs = RequestConfig.build(isAuthenticated = false)
    )
}

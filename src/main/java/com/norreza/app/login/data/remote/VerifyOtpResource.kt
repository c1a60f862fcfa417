package com.norreza.app.login.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/** Resource for verifying OTP: /auth/otp/verify */
@Serializable @Resource("/auth/otp/verify") class VerifyOtpResource

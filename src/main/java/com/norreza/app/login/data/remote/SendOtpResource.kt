package com.norreza.app.login.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/** Resource for sending OTP: /auth/otp/send */
@Serializable @Resource("/auth/otp/send") class SendOtpResource

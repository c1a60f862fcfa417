package com.norreza.app.sms

import com.norreza.app.common.Either
import kotlinx.coroutines.flow.Flow

interface SmsHandler {
    /**
     * The Android implementation returns Failure on errors instead of throwing.
     */
    fun sendSms(phoneNumber: String, message: String): Either<Unit>

    /**
     * Incoming SMS whose sender matches [phoneNumber].
     */
    fun incomingSms(phoneNumber: String): Flow<SmsMessage>
}

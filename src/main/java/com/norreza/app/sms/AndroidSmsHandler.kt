/*
 * Sends SMS through the platform SmsManager and provides incoming messages for one number by
 * filtering the shared SmsReceiver flow with SmsPhoneMatcher. Send results come back as Either
 * instead of being thrown.
 */
package com.norreza.app.sms

import android.content.Context
import android.os.Build
import android.telephony.SmsManager
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

class AndroidSmsHandler(
    private val context: Context
) : SmsHandler {

    override fun sendSms(phoneNumber: String, message: String): Either<Unit> {
        return try {
            // A null manager returns a Failure from inside the try without sending anything.
            val smsManager = resolveSmsManager()
                ?: return Either.Failure(ErrorModel.Message("SMS not supported on this device"))
            val parts = smsManager.divideMessage(message)
            // divideMessage splits text too long for one SMS; a single part is sent as plain text,
            // otherwise all parts go out in one multipart send.
            if (parts.size == 1) {
                smsManager.sendTextMessage(phoneNumber, null, message, null, null)
            } else {
                smsManager.sendMultipartTextMessage(phoneNumber, null, parts, null, null)
            }
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Failure(ErrorModel.Exception(e))
        }
    }

    override fun incomingSms(phoneNumber: String): Flow<SmsMessage> {
        return SmsReceiver.incomingFlow
            .filter { SmsPhoneMatcher.matches(it.sender, phoneNumber) }
    }

    /**
     * From API 31 (S) the manager comes from the context's system service; older versions use the
     * deprecated default instance.
     */
    private fun resolveSmsManager(): SmsManager? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(SmsManager::class.java)
        } else {
            @Suppress("DEPRECATION")
            SmsManager.getDefault()
        }
}

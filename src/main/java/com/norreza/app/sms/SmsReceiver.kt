package com.norreza.app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import com.norreza.app.sms.alarm.SmsAlarmActivity
import com.norreza.app.sms.alarm.SmsAlarmType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Receives SMS_RECEIVED: every message goes to [incomingFlow] (the replies that commands and device
 * init wait for), and an alarm message also opens the alarm screen.
 */
class SmsReceiver : BroadcastReceiver() {
    companion object {
        // No replay: a waiter sees only messages that arrive after it starts collecting.
        private val incoming = MutableSharedFlow<SmsMessage>(extraBufferCapacity = 64)
        val incomingFlow: Flow<SmsMessage> = incoming.asSharedFlow()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        val parts = Telephony.Sms.Intents.getMessagesFromIntent(intent)?.filterNotNull().orEmpty()
        if (parts.isEmpty()) return
        // The parts of one long message arrive together and are joined into one body.
        val message = SmsMessage(
            sender = parts.first().originatingAddress.orEmpty(),
            body = parts.joinToString("") { it.messageBody.orEmpty() },
            timestamp = parts.first().timestampMillis,
        )
        incoming.tryEmit(message)

        SmsAlarmType.fromMessage(message.body)?.let { alarmType ->
            context.startActivity(SmsAlarmActivity.createIntent(context, alarmType, message.body))
        }
    }
}

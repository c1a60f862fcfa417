/*
 * Supplies the bundled alarm sound's resource Uri and the alarm-usage audio attributes that
 * SmsAlarmVibrator applies to both its bundled and fallback players.
 */
package com.norreza.app.sms.alarm.utils

import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import com.norreza.app.sms.R

object SmsAlarmSound {
    fun alarmSoundUri(context: Context): Uri {
        return Uri.parse("android.resource://${context.packageName}/${R.raw.alert}")
    }

    fun alarmAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    }
}

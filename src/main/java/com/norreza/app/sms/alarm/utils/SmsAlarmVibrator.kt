/*
 * Runs the alarm as a repeating vibration plus a looping sound, and stop ends both. One
 * MediaPlayer lives in shared object state. start releases any earlier player before making a new
 * one, so repeated starts do not stack sounds. The bundled sound is tried first, then the system
 * default alarm tone, then the notification tone. If none of them prepares, only the vibration
 * runs.
 */
package com.norreza.app.sms.alarm.utils

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object SmsAlarmVibrator {
    private var mediaPlayer: MediaPlayer? = null

    fun start(context: Context) {
        // The application context is used so that the player held in this singleton does not keep
        // an activity alive.
        val appContext = context.applicationContext
        val vibrator = appContext.getSystemService(Vibrator::class.java) ?: return
        // Timings are in milliseconds: a 0 ms delay, then 700 ms on and 300 ms off, three times; a
        // repeat index of 0 restarts the waveform from its first entry until cancel() is called.
        val pattern = longArrayOf(0, 700, 300, 700, 300, 700)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, 0)
        }

        stopMediaPlayer()
        val player = createMediaPlayer(appContext) ?: createFallbackMediaPlayer(appContext)
        mediaPlayer = player
        player?.start()
    }

    fun stop(context: Context) {
        stopMediaPlayer()
        val vibrator = context.applicationContext.getSystemService(Vibrator::class.java)
        vibrator?.cancel()
    }

    private fun createMediaPlayer(context: Context): MediaPlayer? {
        return runCatching {
            // The attributes take effect only when set before the player is prepared.
            MediaPlayer().apply {
                setAudioAttributes(SmsAlarmSound.alarmAudioAttributes())
                setDataSource(context, SmsAlarmSound.alarmSoundUri(context))
                prepare()
                isLooping = true
            }
        }.getOrNull()
    }

    private fun createFallbackMediaPlayer(context: Context): MediaPlayer? {
        // An alarm tone is preferred; the notification tone is used if there is none, and null is
        // returned if neither exists.
        val fallbackSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            ?: return null

        var created: MediaPlayer? = null
        return runCatching {
            // created keeps the instance so a player whose setDataSource or prepare throws is
            // still released in onFailure.
            MediaPlayer().also { created = it }.apply {
                setAudioAttributes(SmsAlarmSound.alarmAudioAttributes())
                setDataSource(context, fallbackSound)
                prepare()
                isLooping = true
            }
        }.onFailure { created?.release() }.getOrNull()
    }

    private fun stopMediaPlayer() {
        mediaPlayer?.run {
            // runCatching swallows errors from isPlaying or stop on a player in an error state,
            // and the field is cleared either way.
            runCatching {
                if (isPlaying) stop()
                release()
            }
        }
        mediaPlayer = null
    }
}

/*
 * Turns an intent built by createIntent back into an alarm type and message, then makes the window
 * show over the lock screen and wake the display, starts SmsAlarmVibrator and hands the screen one
 * dismiss action. The intent extras are the only link between the receiver and this activity, so
 * createIntent and onCreate must agree on the keys and on how the type is encoded.
 */
package com.norreza.app.sms.alarm

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.norreza.app.designsystem.XTheme
import com.norreza.app.sms.alarm.utils.SmsAlarmVibrator

/**
 * Hosts [SmsAlarmScreen] over the lock screen for an alarm SMS; the sound and vibration run until
 * the alarm is dismissed.
 */
class SmsAlarmActivity : ComponentActivity() {
    companion object {
        private const val EXTRA_ALARM_TYPE = "extra_alarm_type"
        private const val EXTRA_MESSAGE = "extra_message"

        fun createIntent(
            context: Context,
            alarmType: SmsAlarmType,
            message: String,
        ): Intent = Intent(context, SmsAlarmActivity::class.java).apply {
            // NEW_TASK lets the intent start from the SMS broadcast receiver.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The enum is sent by its name so that onCreate can match it back against
            // SmsAlarmType.entries.
            putExtra(EXTRA_ALARM_TYPE, alarmType.name)
            putExtra(EXTRA_MESSAGE, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val alarmType = intent.getStringExtra(EXTRA_ALARM_TYPE)
            ?.let { name -> SmsAlarmType.entries.firstOrNull { it.name == name } }
        // A missing or unmatched name closes the activity before any window flags, vibration or
        // content are set up.
        if (alarmType == null) {
            finish()
            return
        }
        val message = intent.getStringExtra(EXTRA_MESSAGE).orEmpty()

        // setShowWhenLocked and setTurnScreenOn exist from API 27; older releases get the same
        // effect through window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        SmsAlarmVibrator.start(this)

        // Back and the dismiss button share this lambda, so either path calls
        // SmsAlarmVibrator.stop before finishing; a plain finish would skip the stop call.
        val dismiss = {
            SmsAlarmVibrator.stop(this)
            finish()
        }
        enableEdgeToEdge()
        setContent {
            XTheme {
                BackHandler(onBack = dismiss)
                SmsAlarmScreen(
                    alarmType = alarmType,
                    message = message,
                    onDismiss = dismiss,
                )
            }
        }
    }
}

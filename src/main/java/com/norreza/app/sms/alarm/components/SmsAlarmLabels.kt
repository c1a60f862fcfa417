/*
 * Maps each SmsAlarmType to its localized label through Compose resources. The function is
 * composable because stringResource reads resources from the composition.
 */
package com.norreza.app.sms.alarm.components

import androidx.compose.runtime.Composable

import com.norreza.app.sms.alarm.SmsAlarmType
import com.norreza.app.sms.generated.resources.Res
import com.norreza.app.sms.generated.resources.sms_alarm_door
import com.norreza.app.sms.generated.resources.sms_alarm_acc
import com.norreza.app.sms.generated.resources.sms_alarm_power
import com.norreza.app.sms.generated.resources.sms_alarm_sensor

import org.jetbrains.compose.resources.stringResource

@Composable
internal fun alarmTypeLabel(alarmType: SmsAlarmType): String = when (alarmType) {
    SmsAlarmType.DOOR -> stringResource(Res.string.sms_alarm_door)
    SmsAlarmType.ACC -> stringResource(Res.string.sms_alarm_acc)
    SmsAlarmType.POWER -> stringResource(Res.string.sms_alarm_power)
    SmsAlarmType.SENSOR -> stringResource(Res.string.sms_alarm_sensor)
}

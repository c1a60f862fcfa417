/*
 * Shows a full-screen alarm view for an incoming SMS. The message is parsed by
 * SmsAlarmMessageParser into location, speed and time labels, which feed a map card, a stats row
 * and a navigation button placed between a type-specific header and a dismiss footer. The alarm
 * type comes from the caller instead of being read from the message.
 */
package com.norreza.app.sms.alarm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XTheme
import com.norreza.app.sms.alarm.components.SmsAlarmFooter
import com.norreza.app.sms.alarm.components.SmsAlarmHeader
import com.norreza.app.sms.alarm.components.SmsAlarmMapCard
import com.norreza.app.sms.alarm.components.SmsAlarmNavigateButton
import com.norreza.app.sms.alarm.components.SmsAlarmStatsRow
import com.norreza.app.sms.alarm.utils.openMapsNavigation
import com.norreza.app.sms.alarm.utils.SmsAlarmMessageParser
import com.norreza.app.sms.generated.resources.Res
import com.norreza.app.sms.generated.resources.sms_alarm_missing_value
import org.jetbrains.compose.resources.stringResource

@Composable
fun SmsAlarmScreen(
    alarmType: SmsAlarmType,
    message: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Read during composition so it can be handed to the non-composable parser as its missingValue
    // text.
    val parseFailedText = stringResource(Res.string.sms_alarm_missing_value)

    // Keyed on both inputs, so parsing reruns only when the message or the resolved placeholder
    // text changes, not on every recomposition.
    val data = remember(message, parseFailedText) {
        SmsAlarmMessageParser.parse(message = message, missingValue = parseFailedText)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        SmsAlarmHeader(alarmType = alarmType)

        // weight(1f) gives this column all the height left after the header and footer, which
        // keeps the footer at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            SmsAlarmMapCard(
                latLng = data.latLng,
                label = data.coordinatesLabel,
            )

            SmsAlarmStatsRow(
                speedLabel = data.speedLabel,
                timeLabel = data.timeLabel,
            )

            // The button is disabled without coordinates, and the click handler checks latLng
            // again, so a click never opens navigation without a location.
            SmsAlarmNavigateButton(
                enabled = data.latLng != null,
                onClick = remember(data, context) {
                    {
                        data.latLng?.let { latLng ->
                            openMapsNavigation(context, latLng)
                        }
                    }
                },
            )
        }

        SmsAlarmFooter(
            onDismiss = onDismiss,
        )
    }
}

@Preview
@Composable
private fun SmsAlarmScreenPreview() {
    XTheme(darkTheme = false) {
        // The alarm type is passed on its own here; the sample body ends in "door alarm", which
        // SmsAlarmType.fromMessage would also map to DOOR.
        SmsAlarmScreen(
            alarmType = SmsAlarmType.DOOR,
            message = "Tracker/phone number:+10000000000,address:1-1km sample road,latitude:35.0000000,longitude:48.0000000,time:2026/01/01 10:00:00,speed:0,door alarm",
            onDismiss = {},
        )
    }
}

/*
 * Renders a full-width button with an icon and a label; it holds no state, so enabled and the
 * click action come entirely from the caller.
 */
package com.norreza.app.sms.alarm.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.sms.generated.resources.Res
import com.norreza.app.sms.generated.resources.navigation
import com.norreza.app.sms.generated.resources.sms_alarm_navigate
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Opens a maps app on the alarm position; disabled when the message carried no position.
 */
@Composable
fun SmsAlarmNavigateButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // enabled is forwarded unchanged to XButton, so this composable itself never checks for a
    // position.
    XButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
    ) {
        // The icon has no content description, so the label that follows is what accessibility
        // services read.
        XIcon(painter = painterResource(Res.drawable.navigation), contentDescription = null, modifier = Modifier.size(20.dp))
        // Keeps an 8.dp gap between the 20.dp icon and the label.
        Spacer(modifier = Modifier.width(8.dp))
        XText(stringResource(Res.string.sms_alarm_navigate))
    }
}

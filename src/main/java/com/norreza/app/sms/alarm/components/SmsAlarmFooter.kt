/*
 * Draws one full-width button in the theme's error colours whose only action is to call onDismiss.
 */
package com.norreza.app.sms.alarm.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.sms.generated.resources.Res
import com.norreza.app.sms.generated.resources.sms_alarm_dismiss
import org.jetbrains.compose.resources.stringResource

/**
 * The dismiss button pinned under the alarm content.
 */
@Composable
fun SmsAlarmFooter(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so fillMaxWidth and the 16.dp by 24.dp padding are added
    // after whatever the caller set.
    XButton(
        onClick = onDismiss,
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError,
        ),
    ) {
        XText(stringResource(Res.string.sms_alarm_dismiss))
    }
}

/*
 * Builds the OTP step body: a row with the text before the number, the number in bold numberFont
 * and the text after it, then the code input below. The code is controlled: otpCode is shown and
 * each change goes out through onOtpChange, so the caller holds the value.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.otp_sent_to_end
import com.norreza.app.login.generated.resources.otp_sent_to_start
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Tells which number the code went to and holds the five-box code field.
 */
@Composable
fun OtpFormSection(
    phoneNumber: String,
    otpCode: String,
    onOtpChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // The sentence is split into two string resources around the number so that the number can
        // have its own weight and font. A Row lays the three parts side by side with 4dp gaps
        // rather than as one wrapping paragraph.
        Row(verticalAlignment = Alignment.CenterVertically) {
            XText(
                text = stringResource(Res.string.otp_sent_to_start),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // phoneNumber is shown exactly as passed, with no formatting applied here.
            XText(
                text = phoneNumber,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold, fontFamily = numberFont),
            )
            Spacer(modifier = Modifier.width(4.dp))
            XText(
                text = stringResource(Res.string.otp_sent_to_end),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // otpCode and onOtpChange go straight through to the input field; this section adds no
        // handling of its own.
        OtpInputField(
            value = otpCode,
            onValueChange = onOtpChange,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Preview using a stored sample.
 */
@Preview
@Composable
private fun OtpFormSectionPreview() {
    XTheme(content = otpFormSectionPreview)
}

/*
 * Draws the bottom action area of a one-time-code screen as a single composable column: a resend
 * link with an optional countdown, a verify button and a back row. The caller owns all state and
 * passes in `isLoading` and `countdown`, which only switch what is shown and enabled. User actions
 * go back out through the three callbacks. A private helper turns the remaining seconds into
 * minute-and-second text, and three previews render the idle, counting and loading states.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XButtonProgress
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextButton
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.arrow_back
import com.norreza.app.login.generated.resources.otp_resend
import com.norreza.app.login.generated.resources.otp_verify

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Bottom CTA block for the OTP screen: countdown/resend link, main verify
 * button and back button.
 */
@Composable
fun OtpCtaSection(
    isLoading: Boolean,
    countdown: Int,
    onVerify: () -> Unit,
    onResend: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Countdown timer / Resend
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Resend can be tapped only once the countdown reaches zero. The click handler is
            // swapped for a no-op at the same time, so `onResend` cannot fire while the timer
            // runs.
            XTextButton(
                onClick = if (countdown == 0) onResend else ({}),
                enabled = countdown == 0,
            ) {
                XText(
                    stringResource(Res.string.otp_resend),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (countdown == 0) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The timer text appears only while seconds remain. It sits to the right of the resend
            // link and is followed by an 8dp gap.
            if (countdown > 0) {
                val display = formatCountdown(countdown)
                XText(display, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold, fontFamily = numberFont), color = MaterialTheme.colorScheme.primary)
                Spacer(modifier = Modifier.width(8.dp))
            }
        }

        // Verify Button
        XButton(
            onClick = onVerify,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .shadow(elevation = 8.dp, shape = RoundedCornerShape(12.dp)),
            enabled = !isLoading,
            shape = RoundedCornerShape(12.dp),
        ) {
            // While loading, a progress indicator replaces the label. The button is also disabled,
            // so repeated taps do not call `onVerify` again.
            if (isLoading) {
                XButtonProgress()
            } else {
                XText(
                    stringResource(Res.string.otp_verify),
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        }

        // Because this row only wraps its content, the column's centre alignment keeps the back
        // link and icon centred together.
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            XTextButton(onClick = onBack, content = changeNumberLabel)
            // The arrow is decorative, so a null description lets screen readers skip it.
            XIcon(
                modifier = Modifier.size(18.dp),
                painter = painterResource(Res.drawable.arrow_back),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

// Formats seconds as m:ss using Persian digits.
private fun formatCountdown(seconds: Int): String {
    // Each digit value 0–9 indexes its matching character in this array.
    val persianDigits = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    val min = seconds / 60
    val sec = seconds % 60
    // Minutes print as one digit and seconds as two, so `seconds` must be between 0 and 599. For
    // example, 90 gives min 1 and sec 30, which prints the digits 1, 3 and 0 as "۱:۳۰".
    return persianDigits[min] + ":" + persianDigits[sec / 10] + persianDigits[sec % 10]
}

/**
 * Shows the idle state, with the countdown at zero and resend enabled.
 */
@Preview
@Composable
private fun OtpCtaSectionPreview() {
    XTheme {
        OtpCtaSection(
            isLoading = false,
            countdown = 0,
            onVerify = {},
            onResend = {},
            onBack = {},
        )
    }
}

/**
 * With 90 seconds left, resend is disabled and the timer shows "۱:۳۰".
 */
@Preview
@Composable
private fun OtpCtaSectionCountdownPreview() {
    XTheme {
        OtpCtaSection(
            isLoading = false,
            countdown = 90,
            onVerify = {},
            onResend = {},
            onBack = {},
        )
    }
}

/**
 * Shows the loading state: the verify button shows the progress indicator and the timer shows
 * "۰:۴۵".
 */
@Preview
@Composable
private fun OtpCtaSectionLoadingPreview() {
    XTheme {
        OtpCtaSection(
            isLoading = true,
            countdown = 45,
            onVerify = {},
            onResend = {},
            onBack = {},
        )
    }
}

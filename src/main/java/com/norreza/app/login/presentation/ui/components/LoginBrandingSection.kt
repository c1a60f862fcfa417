/*
 * Stacks the logo, a two-bar step indicator, a title and, on the first step only, a subtitle down
 * the left edge of a full-width column. The step value drives every part that changes: it fills
 * the indicator bars, picks the title and decides whether the subtitle appears.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.login_subtitle
import com.norreza.app.login.generated.resources.login_title
import com.norreza.app.login.generated.resources.logo
import com.norreza.app.login.generated.resources.otp_title
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Logo, step bars and title above the login forms. step is 1 on the phone step and 2 on the OTP
 * step; the subtitle shows only on the phone step.
 */
@Composable
fun LoginBrandingSection(
    step: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // contentDescription is null, so screen readers treat the logo as decorative and skip it.
        Image(
            painter = painterResource(Res.drawable.logo),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // totalSteps is fixed at 2 and step passes through unchanged, so step 1 fills the first
        // bar and step 2 fills both.
        LoginStepIndicator(currentStep = step, totalSteps = 2)
        Spacer(modifier = Modifier.height(24.dp))
        // Only step 1 gets login_title. Every other value, including 2 and out-of-range ones such
        // as 0 or 3, gets otp_title.
        XText(
            text = stringResource(if (step == 1) Res.string.login_title else Res.string.otp_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )
        // The spacer sits inside the branch, so the OTP step has no empty gap under its title.
        if (step == 1) {
            Spacer(modifier = Modifier.height(8.dp))
            XText(
                text = stringResource(Res.string.login_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Preview of the phone step; the one below shows the OTP step.
 */
@Preview
@Composable
private fun LoginBrandingSectionPreview() {
    XTheme(content = ComposableSingletonsLoginBrandingSectionKt.phoneStepPreview)
}

@Preview
@Composable
private fun LoginBrandingSectionOtpPreview() {
    XTheme(content = ComposableSingletonsLoginBrandingSectionKt.otpStepPreview)
}

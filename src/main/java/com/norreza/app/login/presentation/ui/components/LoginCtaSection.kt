/*
 * Builds the login screen's bottom section: a full-width submit button with a soft tinted
 * backdrop, then a row of terms text. The caller owns all the state. The button is enabled only
 * while not loading and the phone is valid, and a click goes straight to onSubmit. While loading,
 * the label gives way to a progress indicator. Two previews render the idle and loading states
 * inside XTheme.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XButtonProgress
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.login_cta
import com.norreza.app.login.generated.resources.login_terms_link
import com.norreza.app.login.generated.resources.login_terms_prefix
import org.jetbrains.compose.resources.stringResource

/**
 * Stateless composable. The button is enabled only when both flags allow it: isPhoneValid = true
 * with isLoading = true gives a disabled button, so onSubmit cannot fire again while loading.
 * isPhoneValid = false disables it whatever isLoading is.
 */
@Composable
fun LoginCtaSection(
    onSubmit: () -> Unit,
    isLoading: Boolean,
    isPhoneValid: Boolean,
    modifier: Modifier = Modifier
) {
    // The primary color is read here, in composable scope, because the drawBehind lambda below is
    // a plain draw scope where MaterialTheme cannot be read.
    val primary = MaterialTheme.colorScheme.primary
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // CTA Button
        XButton(
            onClick = onSubmit,
            enabled = !isLoading && isPhoneValid,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = primary, contentColor = MaterialTheme.colorScheme.onPrimary),
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .drawBehind {
                    // 12dp is converted to pixels for the current density and used for both corner
                    // radii. This matches the button's 12dp RoundedCornerShape, so the 15%-alpha
                    // tint follows the same outline, drawn under the button.
                    val blur = 12.dp.toPx()
                    // Soft tinted background behind the button
                    drawRoundRect(
                        color = primary.copy(alpha = 0.15f),
                        cornerRadius = CornerRadius(blur, blur),
                    )
                }
        ) {
            // The fixed 56dp height from the modifier keeps the button the same size whether it
            // shows the progress indicator or the text.
            if (isLoading) {
                XButtonProgress()
            } else {
                XText(
                    stringResource(Res.string.login_cta),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        // Terms text
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The prefix and the link are separate texts with a 4dp gap. Only color and underline
            // set the link apart.
            XText(stringResource(Res.string.login_terms_prefix), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.width(4.dp))
            XText(stringResource(Res.string.login_terms_link), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline)
        }
    }
}

/**
 * Idle state: a valid phone and no loading, so the button is enabled and shows its label.
 */
@Preview(showBackground = true)
@Composable
private fun LoginCtaSectionPreview() {
    XTheme {
        Column {
            LoginCtaSection(
                onSubmit = {},
                isLoading = false,
                isPhoneValid = true
            )
        }
    }
}

/**
 * Loading state: the button is disabled and shows the progress indicator instead of its label.
 */
@Preview(showBackground = true)
@Composable
private fun LoginCtaSectionLoadingPreview() {
    XTheme {
        Column {
            LoginCtaSection(
                onSubmit = {},
                isLoading = true,
                isPhoneValid = true
            )
        }
    }
}

/*
 * Draws a registration progress bar of one mark per step, followed by a text label that names the
 * current step and the total. The same two numbers drive both the marks and the label, so they
 * always agree. The caller owns the step state and passes it in; nothing is stored here.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.registration_step_label
import org.jetbrains.compose.resources.stringResource

/**
 * The step numbers count from one. A currentStep outside 1..totalSteps still renders, but with no
 * highlighted mark. If totalSteps is zero or negative, only the label appears.
 */
@Composable
fun RegistrationStepIndicator(
    currentStep: Int,
    totalSteps: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .padding(top = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Dots
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The range is inclusive and yields nothing when totalSteps is below one. For example,
            // currentStep 2 and totalSteps 4 give a dot, a pill, a dot and a dot. That row is
            // 8+48+8+8 = 72dp plus three 8dp gaps, so 96dp wide.
            for (step in 1..totalSteps) {
                // The current step is a 48dp by 8dp pill in the primary color. CircleShape rounds
                // its short ends, so it reads as a stretched dot. It keeps the same height as the
                // other marks, so the top-aligned row stays level.
                if (step == currentStep) {
                    Box(
                        modifier =
                            Modifier
                                .width(48.dp)
                                .height(8.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primary),
                    )
                } else {
                    // Every other step, done or still to come, is an identical 8dp circle in
                    // outlineVariant. Completed steps are not marked differently.
                    Box(
                        modifier =
                            Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.outlineVariant),
                    )
                }
            }
        }
        // This puts a 4dp gap between the marks and the label.
        Spacer(Modifier.height(4.dp))
        // Step label
        XText(
            text = stringResource(Res.string.registration_step_label, currentStep, totalSteps),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style =
                MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Medium,
                    fontFamily = numberFont,
                ),
        )
    }
}

@Preview
@Composable
private fun RegistrationStepIndicatorPreview() {
    // The preview content is wrapped in XTheme so that the MaterialTheme colors and typography
    // read above resolve.
    XTheme(content = registrationStepIndicatorPreviewContent)
}

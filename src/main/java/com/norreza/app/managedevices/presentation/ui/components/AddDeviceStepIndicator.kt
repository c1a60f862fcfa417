/*
 * Draws a progress marker for a multi-step flow from two caller-supplied numbers, keeping no state
 * of its own. Each recomposition builds one dot per step, drawing the dot whose 1-based position
 * equals currentStep as a wide primary-colored pill and every other dot as a small outline-colored
 * circle. Below the dots, a text label is formatted from the same two numbers. A preview renders
 * the first of three steps inside the app theme.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.add_device_step_label

import org.jetbrains.compose.resources.stringResource

/**
 * Step indicator for the add-device flow.
 * Shows a row of step dots (the current step drawn wider) with the step label below.
 */
@Composable
fun AddDeviceStepIndicator(
    currentStep: Int,
    totalSteps: Int,
    modifier: Modifier = Modifier,
) {
    // The top padding comes after the caller's modifier in the chain, so it is added on top of
    // whatever padding the caller already supplies.
    Column(
        modifier = modifier.padding(top = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // If totalSteps is zero or negative, no dots are drawn, but the label below is still
            // shown.
            repeat(totalSteps) { index ->
                val stepNumber = index + 1
                // The index is shifted by one, so currentStep counts from 1. For example, with
                // currentStep 2 and totalSteps 3, only index 1 becomes the pill. A currentStep
                // outside 1..totalSteps highlights no dot.
                if (stepNumber == currentStep) {
                    // CircleShape on a 48 by 8 box gives fully rounded ends, which forms a pill.
                    // Its 8 dp height matches the plain dots, so the top-aligned row stays level.
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary),
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.outlineVariant),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The resource string receives currentStep first and totalSteps second, and those values
        // are shown as given, even when they are out of range.
        XText(
            text = stringResource(Res.string.add_device_step_label, currentStep, totalSteps),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall.copy(
                fontWeight = FontWeight.Medium,
                fontFamily = numberFont,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AddDeviceStepIndicatorPreview() {
    XTheme {
        // With these arguments, the preview shows the pill first, followed by two plain dots.
        AddDeviceStepIndicator(currentStep = 1, totalSteps = 3)
    }
}

/*
 * Draws a row of equal-width rounded bars, one per step, and colours each by comparing its step
 * number with currentStep. Nothing is clamped: the caller's two numbers decide directly how many
 * bars there are and how many are filled.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XTheme
import androidx.compose.ui.tooling.preview.Preview

/**
 * One bar per login step; the steps up to and including currentStep (1-based) are filled.
 */
@Composable
fun LoginStepIndicator(
    currentStep: Int,
    totalSteps: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Steps count from 1, so totalSteps 2 gives bars 1 and 2, and totalSteps 0 or below gives
        // an empty row.
        for (step in 1..totalSteps) {
            // weight(1f) splits the row width evenly after the 8dp gaps, and clipping to
            // CircleShape rounds the ends of each 4dp bar. With currentStep 1 of 2, the first bar
            // is primary and the second outlineVariant. currentStep 0 fills none, and any value at
            // or above totalSteps fills all of them.
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .height(4.dp)
                        .clip(CircleShape)
                        .background(
                            if (step <= currentStep) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.outlineVariant,
                        ),
            )
        }
    }
}

/**
 * Preview of the first step.
 */
@Preview
@Composable
private fun LoginStepIndicatorPreview() {
    XTheme(content = ComposableSingletonsLoginStepIndicatorKt.firstStepPreview)
}

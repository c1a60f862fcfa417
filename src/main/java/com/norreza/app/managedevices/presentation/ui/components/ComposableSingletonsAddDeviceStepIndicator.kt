/*
 * Builds the step indicator preview in two layers. stepIndicatorContent shows step 1 of 3 with
 * 16dp padding, and stepIndicatorPreview places that content inside a Surface.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val stepIndicatorContent: @Composable () -> Unit = @Composable {
    AddDeviceStepIndicator(
        currentStep = 1,
        totalSteps = 3,
        modifier = Modifier.padding(16.dp),
    )
}

internal val stepIndicatorPreview: @Composable () -> Unit = @Composable {
    // The surfaceContainer color gives the padded indicator a background that follows the theme.
    Surface(
        color = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        stepIndicatorContent()
    }
}

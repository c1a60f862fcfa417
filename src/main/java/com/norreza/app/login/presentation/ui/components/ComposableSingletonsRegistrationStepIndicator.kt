/*
 * Preview content that draws RegistrationStepIndicator at step 1 of 4 on a Surface colored with
 * the theme's surfaceContainer.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val registrationStepIndicatorPreviewContent = @Composable {
    Surface(
        color = MaterialTheme.colorScheme.surfaceContainer
    ) {
        // The 16dp padding goes on the indicator's modifier, so the Surface background extends
        // around it.
        RegistrationStepIndicator(
            currentStep = 1,
            totalSteps = 4,
            modifier = Modifier.padding(16.dp)
        )
    }
}

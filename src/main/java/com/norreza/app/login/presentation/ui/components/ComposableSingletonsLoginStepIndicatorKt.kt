/*
 * Previews LoginStepIndicator at both ends of a two-step flow, with currentStep set to 1 and then
 * 2, so steps are numbered from one.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsLoginStepIndicatorKt {
  internal val firstStepPreview: @Composable () -> Unit = { LoginStepIndicator(currentStep = 1, totalSteps = 2) }

  internal val lastStepPreview: @Composable () -> Unit = { LoginStepIndicator(currentStep = 2, totalSteps = 2) }
}

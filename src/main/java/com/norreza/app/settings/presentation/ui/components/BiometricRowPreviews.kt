/*
 * Shows BiometricRow twice, once with biometrics on and once off, so both switch states appear in
 * the preview pane.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.runtime.Composable
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewBiometricRowEnabled() {
    BiometricRow(isBiometricEnabled = true, onToggle = {})
}

@Preview
@Composable
private fun PreviewBiometricRowDisabled() {
    BiometricRow(isBiometricEnabled = false, onToggle = {})
}

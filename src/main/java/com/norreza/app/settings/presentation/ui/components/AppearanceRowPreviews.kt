/*
 * Renders AppearanceRow in dark-mode and light-mode states for the preview pane, each with a no-op
 * toggle callback.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.runtime.Composable
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewAppearanceRowEnabled() {
    AppearanceRow(isDarkMode = true, onToggle = {})
}

@Preview
@Composable
private fun PreviewAppearanceRowDisabled() {
    AppearanceRow(isDarkMode = false, onToggle = {})
}

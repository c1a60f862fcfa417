/*
 * Renders the biometric unlock setting as a settings row with a fingerprint icon, a title and a
 * switch.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.norreza.app.designsystem.XSwitch
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.settings_biometric_unlock
import org.jetbrains.compose.resources.stringResource

/**
 * Biometric unlock switch; turning it on goes through the caller's authentication first.
 */
@Composable
fun BiometricRow(isBiometricEnabled: Boolean, onToggle: (Boolean) -> Unit) {
    // A row tap sends the inverse of isBiometricEnabled to onToggle, the same request the switch
    // makes. The row never changes the value itself, so the switch moves only when the caller
    // passes a new isBiometricEnabled.
    SettingsRowCard(onClick = { onToggle(!isBiometricEnabled) }) {
        // The icon is the Material fingerprint vector, wrapped by rememberVectorPainter so the
        // painter is kept across recompositions.
        SettingsRowTitle(
            rememberVectorPainter(Icons.Default.Fingerprint),
            stringResource(Res.string.settings_biometric_unlock),
        )
        XSwitch(checked = isBiometricEnabled, onCheckedChange = onToggle)
    }
}

/*
 * Builds the settings row that opens the about screen, showing an info icon, the about title and
 * the app version.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.info
import com.norreza.app.settings.generated.resources.settings_about
import com.norreza.app.settings.generated.resources.settings_version
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The whole card is the click target. The title's weight pushes the version text and the chevron
 * to the end of the row.
 */
@Composable
fun AboutRow(appVersion: String, onClick: () -> Unit) {
    SettingsRowCard(onClick = onClick) {
        SettingsRowTitle(painterResource(Res.drawable.info), stringResource(Res.string.settings_about))
        // appVersion is formatted into the settings_version string and drawn in numberFont so the
        // digits match the other numeric labels.
        XText(
            text = stringResource(Res.string.settings_version, appVersion),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            fontFamily = numberFont,
        )
        SettingsRowChevron()
    }
}

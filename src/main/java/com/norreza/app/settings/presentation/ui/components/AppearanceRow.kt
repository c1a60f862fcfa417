/*
 * Renders the dark mode setting as a settings row with an icon, a title and a switch.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XSwitch
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.dark_mode
import com.norreza.app.settings.generated.resources.settings_dark_mode
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Dark mode switch; a tap anywhere on the row flips it too.
 */
@Composable
fun AppearanceRow(isDarkMode: Boolean, onToggle: (Boolean) -> Unit) {
    // Both paths call onToggle with the requested state: the row tap sends the inverse of
    // isDarkMode, and the switch sends its own new value. The switch follows isDarkMode, so
    // nothing changes on screen unless the caller passes the new value back.
    SettingsRowCard(onClick = { onToggle(!isDarkMode) }) {
        SettingsRowTitle(painterResource(Res.drawable.dark_mode), stringResource(Res.string.settings_dark_mode))
        XSwitch(checked = isDarkMode, onCheckedChange = onToggle)
    }
}

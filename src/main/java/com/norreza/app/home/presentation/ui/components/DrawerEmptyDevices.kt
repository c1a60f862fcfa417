/*
 * Two centred lines of text, 8 dp apart, with 48 dp of vertical padding so the empty device
 * section keeps some height. It takes no parameters and offers no actions.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.drawer_add_first_device
import com.norreza.app.home.generated.resources.drawer_no_devices
import org.jetbrains.compose.resources.stringResource

/**
 * Empty state of the drawer's device section.
 */
@Composable
fun DrawerEmptyDevices() {
    // fillMaxWidth with CenterHorizontally centres each text in the drawer, and TextAlign.Center
    // also centres every wrapped line.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first line uses onSurface and bodyLarge while the second uses onSurfaceVariant and
        // bodyMedium, so the hint reads as secondary.
        XText(
            text = stringResource(Res.string.drawer_no_devices),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        XText(
            text = stringResource(Res.string.drawer_add_first_device),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

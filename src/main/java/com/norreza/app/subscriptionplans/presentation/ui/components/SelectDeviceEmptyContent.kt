/*
 * Renders a centred two-line message: a main line in onSurface and bodyLarge, with a quieter hint
 * below it in onSurfaceVariant and bodyMedium. It takes no parameters and keeps no state, so the
 * caller decides when to show it. Both strings come from the subscription plans resource bundle.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.select_device_add_prompt
import com.norreza.app.subscriptionplans.generated.resources.select_device_no_devices
import org.jetbrains.compose.resources.stringResource

/**
 * Shown in the device sheet when no device is registered.
 */
@Composable
fun SelectDeviceEmptyContent() {
    // The 24dp horizontal padding is the same as the device rows use, so the message lines up with
    // the list it stands in for. The 8dp spacing separates the two texts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        XText(
            text = stringResource(Res.string.select_device_no_devices),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // The lower-emphasis colour and smaller style mark this line as secondary to the one
        // above.
        XText(
            text = stringResource(Res.string.select_device_add_prompt),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

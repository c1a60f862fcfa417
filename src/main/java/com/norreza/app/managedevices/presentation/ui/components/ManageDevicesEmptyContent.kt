/*
 * The empty state of the device list: a bold title, a centered explanation and the shared
 * AddDeviceButton, stacked in the middle of the space given. The add action goes straight through
 * as onAddDeviceClick. The screen decides when to show this instead of the list.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.no_devices_body
import com.norreza.app.managedevices.generated.resources.no_devices_title

import org.jetbrains.compose.resources.stringResource

/**
 * Shown when the user has no device yet: a short note and the add button.
 */
@Composable
internal fun ManageDevicesEmptyContent(onAddDeviceClick: () -> Unit) {
    // spacedBy with CenterVertically puts 16dp between the three items and centers the group
    // vertically. The centering only has an effect because fillMaxSize gives the column the whole
    // area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        XText(
            text = stringResource(Res.string.no_devices_title),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
        )
        // horizontalAlignment only centers each item as a block. TextAlign.Center also keeps each
        // wrapped line of the body centered.
        XText(
            text = stringResource(Res.string.no_devices_body),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        AddDeviceButton(onClick = onAddDeviceClick)
    }
}

@Preview(showBackground = true)
@Composable
private fun ManageDevicesEmptyContentPreview() {
    XTheme {
        ManageDevicesEmptyContentSingletons.preview()
    }
}

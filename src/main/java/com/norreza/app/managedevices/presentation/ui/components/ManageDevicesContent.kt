/*
 * Builds the device-management screen as one scrolling column: an add button, a label, one card
 * per device, then a trailing info item. The caller supplies the devices, a map from device id to
 * icon key, and callbacks. A delete tap reports the device's id and name together, so the caller
 * needs no lookup.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.data.model.DeviceResponse
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
internal fun ManageDevicesContent(
    devices: ImmutableList<DeviceResponse>,
    deviceIconKeys: ImmutableMap<Int, String>,
    onAddClick: () -> Unit,
    onDeleteClick: (Int, String) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item { AddDeviceButton(onClick = onAddClick) }
        // The "my devices" header sits between the add button and the list, the info card after it.
        item(content = ManageDevicesContentSingletons.myDevicesLabel)
        // Keying items by device id keeps each card's state tied to its device when the list
        // changes, and LazyColumn throws if two devices share an id.
        items(items = devices, key = { it.id }) { device ->
            // Fall back to the car icon when no icon key is stored for the device
            val iconKey = deviceIconKeys[device.id] ?: "directions_car"
            // This closure captures this device's id and name, so the card's delete callback takes
            // no arguments.
            val onClick = { onDeleteClick(device.id, device.name) }
            DeviceCard(device = device, iconKey = iconKey, onDeleteClick = onClick)
        }
        item(content = ManageDevicesContentSingletons.deviceInfoItem)
    }
}

@Preview(showBackground = true)
@Composable
private fun ManageDevicesContentPreview() {
    XTheme {
        // With an empty list and map, the preview shows only the add button, the label and the
        // info item.
        ManageDevicesContent(
            devices = persistentListOf(),
            deviceIconKeys = persistentMapOf(),
            onAddClick = {},
            onDeleteClick = { _, _ -> }
        )
    }
}

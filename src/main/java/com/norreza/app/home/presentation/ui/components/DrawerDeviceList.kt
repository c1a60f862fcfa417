/*
 * Renders a full-width vertical list of device rows for a drawer. A row is marked selected when
 * its id equals the selected id, and a tap on it reports that device's id to the caller.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XTheme
import com.norreza.app.home.data.model.DeviceResponse

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun DrawerDeviceList(
	devices: ImmutableList<DeviceResponse>,
	selectedDeviceId: Int?,
	onDeviceSelect: (Int) -> Unit,
	modifier: Modifier = Modifier,
) {
	// Zero spacing keeps the rows flush, with no gap between them.
	LazyColumn(
		modifier = modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(space = 0.dp)
	) {
		// Items are keyed by device id, so ids must be unique because LazyColumn throws on
		// duplicate keys. A null selectedDeviceId leaves every row unselected.
		items(
			key = { it.id },
			items = devices,
		) { device ->
			DrawerDeviceRow(device = device, isSelected = selectedDeviceId?.let { it == device.id } ?: false) {
				// Each row's tap passes its own id upward.
				onDeviceSelect(device.id)
			}
		}
	}
}

@Preview
@Composable
private fun DrawerDeviceListPreview() {
	XTheme {
		// Selecting id 1 out of three sample devices shows one selected row.
		DrawerDeviceList(
			devices = persistentListOf<DeviceResponse>(
				DeviceResponse(
					name = "سنسور جبهه جنوبی",
					status = "online",
					id = 1,
				),
				DeviceResponse(
					name = "واحد حمل و نقل",
					status = "warning",
					id = 2,
				),
				DeviceResponse(
					name = "دستگاه طبقه دوم",
					status = "offline",
					id = 3,
				),
			),
			selectedDeviceId = 1,
			onDeviceSelect = {},
		)
	}
}

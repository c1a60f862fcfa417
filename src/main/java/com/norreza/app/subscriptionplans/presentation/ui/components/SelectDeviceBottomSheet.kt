/*
 * Shows a modal bottom sheet that lets the user pick one device from a list. The caller supplies
 * the devices and two callbacks. A row tap reports its device through onDeviceSelected, and
 * dismissing the sheet goes to onDismiss. The composable keeps no state of its own, so what it
 * shows depends only on the list it is given. An empty list replaces the rows with an empty-state
 * block.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.designsystem.XModalBottomSheet
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.select_device_sheet_title

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun SelectDeviceBottomSheet(
    devices: List<DeviceEntity>,
    onDeviceSelected: (DeviceEntity) -> Unit,
    onDismiss: () -> Unit
) {
    XModalBottomSheet(onDismiss = onDismiss) {
        // navigationBarsPadding keeps the last row and the bottom spacer clear of the system
        // navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            XText(
                text = stringResource(Res.string.select_device_sheet_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            // This full-width divider separates the title from the list or the empty state.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)

            // With no devices, no rows or row dividers are drawn, only the empty content.
            if (devices.isEmpty()) {
                SelectDeviceEmptyContent()
            } else {
                // Each click lambda captures its own device, so tapping the second row calls
                // onDeviceSelected with the second entry. A divider follows every row, including
                // the last. It is inset 24dp and drawn at 40% alpha, so it looks lighter than the
                // header divider.
                devices.forEach { device ->
                    SelectDeviceItem(
                        device = device,
                        onDeviceClick = { onDeviceSelected(device) }
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
                    )
                }
            }

            // This adds 8dp below the final divider or the empty content.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Preview
@Composable
private fun SelectDeviceBottomSheetWithDevicesPreview() {
    // This preview passes no-op callbacks and two devices, so it renders the row branch.
    XTheme {
        SelectDeviceBottomSheet(
            devices = listOf(
                DeviceEntity(
                    id = 1,
                    uniqueId = "device-1",
                    model = "OnePlus 15",
                    name = "device 1"
                ),
                DeviceEntity(
                    id = 1,
                    uniqueId = "device-1",
                    model = "Samsung Galaxy S26 Ultra",
                    name = "device 2"
                )
            ),
            onDeviceSelected = {},
            onDismiss = {}
        )
    }
}

@Preview
@Composable
private fun SelectDeviceBottomSheetEmptyPreview() {
    // This preview passes an empty list, so it renders the empty-state branch.
    XTheme {
        SelectDeviceBottomSheet(
            devices = emptyList(),
            onDeviceSelected = {},
            onDismiss = {}
        )
    }
}

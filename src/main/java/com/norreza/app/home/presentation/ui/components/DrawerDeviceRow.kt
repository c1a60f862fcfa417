/*
 * Renders a full-width clickable row with the device name at the start and DeviceStatusBadge at
 * the end. SpaceBetween pushes the two apart, and isSelected decides both the row's background and
 * the text styling.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.home.data.model.DeviceResponse

/**
 * One drawer row: the device name and its status badge; the selected row is highlighted.
 */
@Composable
fun DrawerDeviceRow(
    device: DeviceResponse,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The order matters: background and clickable come before padding, so the tint and the click
    // area cover the whole row including its padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f) else Color.Transparent,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A selected row uses the primary colour and bold weight. Copying bodyLarge changes only
        // the weight and keeps its size and line height.
        XText(
            text = device.name,
            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            ),
        )
        // A device counts as online only when status is exactly "online". Any other value,
        // including a different letter case or an empty string, passes false.
        DeviceStatusBadge(isOnline = device.status == "online")
    }
}

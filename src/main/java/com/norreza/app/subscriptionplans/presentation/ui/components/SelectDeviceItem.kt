/*
 * Draws a full-width, clickable row for one DeviceEntity: a car icon tinted in the primary colour,
 * then a column with the device name and the model under it. The click target is the whole row,
 * padding included, because clickable comes before padding in the chain. The callback takes no
 * arguments, so the caller must capture which device the row belongs to.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont

/**
 * One device row of the device sheet: its name and, when known, its model.
 */
@Composable
fun SelectDeviceItem(
    device: DeviceEntity,
    onDeviceClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onDeviceClick)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription the icon is decorative for accessibility services, and
        // the name text carries the meaning.
        XIcon(
            imageVector = Icons.Filled.DirectionsCar,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
        Column {
            XText(
                text = device.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            // A null model drops the second line entirely, so rows without a model are shorter.
            // When the model is present it is set in numberFont.
            device.model?.let {
                XText(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = numberFont
                )
            }
        }
    }
}

/*
 * Draws one row of the device list: a round badge with the device's chosen icon, its name and
 * unique id, and a delete button. The caller passes iconKey separately from the DeviceResponse,
 * and the icon is looked up in iconOptions by that key. onDeleteClick only reports the tap, so the
 * caller decides what follows, such as showing a confirmation.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.managedevices.data.model.DeviceResponse

import org.jetbrains.compose.resources.painterResource

/**
 * One device row: its chosen icon, name and unique id, and a delete button. A key matching no
 * icon option falls back to the car icon.
 */
@Composable
internal fun DeviceCard(
    device: DeviceResponse,
    iconKey: String,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // firstOrNull takes the first option whose key matches, so a duplicated key resolves to the
    // earliest entry. A key that matches no option falls back to directions_car instead of
    // failing.
    val iconRes = iconOptions.firstOrNull { it.key == iconKey }?.iconRes
        ?: DesignSystemResources.drawable.directions_car
    XCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 24dp icon centered in the 40dp circle leaves an 8dp ring of primaryContainer on
            // each side: (40 - 24) / 2 = 8.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                XIcon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(iconRes),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            // weight(1f) gives the text column all the width left after the 40dp badge, the 40dp
            // delete button and the two 12dp gaps. This keeps the button at the right edge however
            // long the name is.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                XText(
                    text = device.name,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                )
                // The unique id is shown as a plain string in numberFont, with no formatting or
                // shortening.
                XText(
                    text = device.uniqueId,
                    style = MaterialTheme.typography.bodySmall.copy(fontFamily = numberFont),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The transparent container lets the card color show behind the delete icon. The 40dp
            // size matches the badge on the left.
            XIconButton(
                onClick = onDeleteClick,
                modifier = Modifier.size(40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                content = ComposableSingletonsDeviceCardKt.deleteIcon,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DeviceCardPreview() {
    XTheme {
        // The preview stacks two cards 8dp apart so two icon choices can be compared.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ComposableSingletonsDeviceCardKt.carPreview()
            ComposableSingletonsDeviceCardKt.truckPreview()
        }
    }
}

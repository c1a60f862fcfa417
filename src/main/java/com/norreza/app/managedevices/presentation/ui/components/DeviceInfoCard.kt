/*
 * A static information card: a GPS icon beside a bold title and a short body, all taken from
 * resources. It accepts only a modifier, reads no device state and has no click action, so it
 * looks the same wherever it is placed.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.gps_fixed
import com.norreza.app.managedevices.generated.resources.smart_security_body
import com.norreza.app.managedevices.generated.resources.smart_security_title

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Fixed note under the device list about what a tracker offers.
 */
@Composable
internal fun DeviceInfoCard(modifier: Modifier = Modifier) {
    // It uses surfaceContainer where DeviceCard uses surfaceContainerHigh, which sets this note
    // apart from the device rows. It keeps their 12dp corners and 1dp outline.
    XCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // Alignment.Top pins the icon to the title line. A body that wraps to several lines grows
        // downward without re-centering the icon.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            XIcon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(Res.drawable.gps_fixed),
                tint = MaterialTheme.colorScheme.primary,
            )
            // The column is measured last, with the width left after the 24dp icon and the 12dp
            // gap, so long body text wraps inside the card.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                XText(
                    text = stringResource(Res.string.smart_security_title),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                )
                XText(
                    text = stringResource(Res.string.smart_security_body),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DeviceInfoCardPreview() {
    XTheme {
        ComposableSingletonsDeviceInfoCardKt.preview()
    }
}

/*
 * Draws a full-width, tappable device header: a car icon with the device name and an
 * online/offline status row pulled up to overlap the icon's lower edge. The caller owns the online
 * flag and the click handler, and the composable keeps no state of its own apart from a remembered
 * interaction source. Two previews render it inside XTheme, one fixed online and one that toggles
 * on tap.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.remoteCommandColorActive
import com.norreza.app.designsystem.remoteCommandColorInActive
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.status_offline
import com.norreza.app.home.generated.resources.status_online

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * iconSize sets the icon's square size and also how far the labels are shifted up, so changing it
 * keeps the overlap proportional.
 */
@Composable
fun RemoteDisplayArea(
    deviceName: String,
    isOnline: Boolean,
    onDeviceClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = 82.dp,
) {
    // The whole area is clickable with indication set to null, so taps show no ripple. The
    // interaction source is remembered so it survives recomposition. Only the Box's width is
    // forced; its height comes from the content.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDeviceClick,
                ),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Centres the icon and the label block horizontally within the top-centred Box.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is always tinted with the inactive colour; only the status dot reflects
            // isOnline.
            XIcon(
                modifier = Modifier.size(iconSize),
                painter = painterResource(DesignSystemResources.drawable.directions_car),
                contentDescription = null,
                tint = remoteCommandColorInActive,
            )
            // Pull the labels up so they overlap the bottom of the icon
            Column(
                modifier =
                    Modifier
                        .offset(x = 0.dp, y = -(iconSize * 0.12f)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Shows deviceName as given; an empty name still renders an empty text node above
                // the status row.
                XText(
                    text = deviceName,
                    color = remoteCommandColorInActive,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The offset above moves only the drawing position, not the measured size. With
                // the default 82.dp, labels are drawn about 9.84.dp higher, leaving that much
                // blank space below them.
                Spacer(modifier = Modifier.height(4.dp))
                // spacedBy puts 4.dp between the dot and the status label.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An empty 8.dp circular Surface acts as the status dot: active colour when
                    // online, plain white when offline.
                    Surface(
                        modifier = Modifier.size(8.dp),
                        shape = CircleShape,
                        color = if (isOnline) remoteCommandColorActive else Color.White,
                    ) {}
                    // The label text switches between the two status strings. Its colour stays the
                    // active colour at 60% alpha in both states.
                    XText(
                        text =
                            stringResource(
                                if (isOnline) {
                                    Res.string.status_online
                                } else {
                                    Res.string.status_offline
                                },
                            ),
                        color = remoteCommandColorActive.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RemoteDisplayAreaOnlinePreview() {
    XTheme {
        // The click handler flips this state, but the component is always passed true, so this
        // preview always draws the online state.
        var isOnline by remember { mutableStateOf(false) }
        RemoteDisplayArea(
            deviceName = "Device 1",
            isOnline = true,
            onDeviceClick = { isOnline = !isOnline },
        )

    }
}

@Preview(showBackground = true)
@Composable
private fun RemoteDisplayAreaOfflinePreview() {
    XTheme {
        // Starts offline. In interactive preview, each tap flips the flag, so the dot colour and
        // the status text change together.
        var isOnline by remember { mutableStateOf(false) }
        RemoteDisplayArea(
            deviceName = "Device 1",
            isOnline = isOnline,
            onDeviceClick = { isOnline = !isOnline },
        )

    }
}

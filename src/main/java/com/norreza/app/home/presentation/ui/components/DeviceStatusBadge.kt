/*
 * Draws a rounded status pill whose whole layout is chosen by one Boolean. When online it is a Row
 * with a tinted fill, a secondary-colored border, a dot and a bold label. When offline it is a
 * plain outlined Box with a medium-weight label. Both branches clip to CircleShape and pad 12dp by
 * 4dp, so the two states keep the same inner spacing. Colors come from the enclosing MaterialTheme
 * and labels from generated string resources. The two previews wrap the badge in XTheme.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.status_offline
import com.norreza.app.home.generated.resources.status_online
import org.jetbrains.compose.resources.stringResource

/**
 * Pill badge showing the current device connection status.
 * Online: accent border + tinted background + dot + online status text.
 * Offline: muted border + offline status text.
 */
@Composable
fun DeviceStatusBadge(
    isOnline: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in each branch, so any size or placement passed in wraps
    // the clip, border and padding added here.
    if (isOnline) {
        // The clip precedes the background so the 15%-alpha fill is cut to the pill shape. Padding
        // comes last so it insets only the content. Children sit 4dp apart and are vertically
        // centered.
        Row(
            modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.secondary.copy(alpha = 0.15f))
                .border(BorderStroke(1.dp, MaterialTheme.colorScheme.secondary), CircleShape)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Dot indicator
            Box(
                Modifier
                    .size(6.dp)
                    .background(MaterialTheme.colorScheme.secondary, CircleShape),
            )
            XText(
                stringResource(Res.string.status_online),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold),
            )
        }
    } else {
        // There is no background or dot here, so only the outline-colored border marks the pill's
        // edge.
        Box(
            modifier
                .clip(CircleShape)
                .border(BorderStroke(1.dp, MaterialTheme.colorScheme.outline), CircleShape)
                .padding(horizontal = 12.dp, vertical = 4.dp),
        ) {
            // This label uses onSurfaceVariant and Medium weight, which gives it less emphasis
            // than the bold secondary-colored online text.
            XText(
                stringResource(Res.string.status_offline),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium),
            )
        }
    }
}

@Preview
@Composable
private fun DeviceStatusBadgeOnlinePreview() {
    XTheme { DeviceStatusBadge(isOnline = true) }
}

/**
 * Paired with the online preview above, it renders each branch of the badge for side-by-side
 * comparison.
 */
@Preview
@Composable
private fun DeviceStatusBadgeOfflinePreview() {
    XTheme { DeviceStatusBadge(isOnline = false) }
}

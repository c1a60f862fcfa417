/*
 * Supplies the shared building blocks for settings rows, plus the rows built from them.
 * SettingsRowCard wraps content in a clickable bordered surface and hands it to SettingsRowLayout,
 * which arranges it in a padded horizontal row. The content runs in RowScope, so SettingsRowTitle
 * can give its title weight(1f) and push later items, such as a count or SettingsRowChevron, to
 * the end. DeviceManagementRow, DeviceNotificationSettingsRow, ActiveSessionsRow and
 * CheckUpdateRow each combine these pieces with their own icon, text and click lambda.
 */
package com.norreza.app.settings.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.DesignSystemResources
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.numberFont
import com.norreza.app.settings.generated.resources.Res
import com.norreza.app.settings.generated.resources.chevron_right
import com.norreza.app.settings.generated.resources.settings_active_sessions
import com.norreza.app.settings.generated.resources.settings_check_update
import com.norreza.app.settings.generated.resources.settings_device_count
import com.norreza.app.settings.generated.resources.settings_device_notification_settings
import com.norreza.app.settings.generated.resources.settings_manage_devices
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * One settings row: a bordered card like SupportRow, clickable as a whole.
 */
@Composable
internal fun SettingsRowCard(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Surface's onClick makes the whole card one click target. The card fills the width, with 12dp
    // corners and a 1dp outlineVariant border on surfaceContainer.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceContainer,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // The content lambda is passed on unchanged, so it keeps its RowScope receiver and can use
        // weight.
        SettingsRowLayout(content)
    }
}

/**
 * Full-width row with 16dp horizontal and 14dp vertical padding and 12dp between children, all
 * centred vertically.
 */
@Composable
internal fun SettingsRowLayout(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * Leading icon and a title that takes the free width.
 */
@Composable
internal fun RowScope.SettingsRowTitle(icon: Painter, title: String) {
    // The leading icon is decorative, with no content description, drawn at 24dp in the primary
    // colour.
    XIcon(
        painter = icon,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
        modifier = Modifier.size(24.dp),
    )
    // weight(1f) needs the RowScope receiver. It makes the title take what remains after its
    // fixed-size siblings, so trailing items end up at the row's end.
    XText(
        text = title,
        modifier = Modifier.weight(1f),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Trailing chevron, drawn smaller than the leading icon (20dp against 24dp) and in
 * onSurfaceVariant so it reads as secondary.
 */
@Composable
internal fun SettingsRowChevron() {
    XIcon(
        painter = painterResource(Res.drawable.chevron_right),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.size(20.dp),
    )
}

/**
 * Row for the device list; the car icon comes from the design system rather than this module's
 * drawables.
 */
@Composable
fun DeviceManagementRow(currentDeviceCount: Int, onDevicesClick: () -> Unit) {
    SettingsRowCard(onClick = onDevicesClick) {
        SettingsRowTitle(
            painterResource(DesignSystemResources.drawable.directions_car),
            stringResource(Res.string.settings_manage_devices),
        )
        // currentDeviceCount is formatted into settings_device_count and drawn in numberFont,
        // sitting between the title and the chevron.
        XText(
            text = stringResource(Res.string.settings_device_count, currentDeviceCount),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            fontFamily = numberFont,
        )
        SettingsRowChevron()
    }
}

/**
 * Opens the per-event notification settings. It has the same layout as the two rows below and
 * differs only in icon, title and click lambda.
 */
@Composable
fun DeviceNotificationSettingsRow(onClick: () -> Unit) {
    SettingsRowCard(onClick = onClick) {
        SettingsRowTitle(
            rememberVectorPainter(Icons.Default.Notifications),
            stringResource(Res.string.settings_device_notification_settings),
        )
        SettingsRowChevron()
    }
}

/**
 * Opens the active sessions list, with the Material devices icon.
 */
@Composable
fun ActiveSessionsRow(onClick: () -> Unit) {
    SettingsRowCard(onClick = onClick) {
        SettingsRowTitle(
            rememberVectorPainter(Icons.Default.Devices),
            stringResource(Res.string.settings_active_sessions),
        )
        SettingsRowChevron()
    }
}

/**
 * Starts an update check through onClick, with the Material system update icon.
 */
@Composable
fun CheckUpdateRow(onClick: () -> Unit) {
    SettingsRowCard(onClick = onClick) {
        SettingsRowTitle(
            rememberVectorPainter(Icons.Default.SystemUpdate),
            stringResource(Res.string.settings_check_update),
        )
        SettingsRowChevron()
    }
}

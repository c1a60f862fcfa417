/*
 * Lays out the text of one notification card in two stacked rows. The first is a title row derived
 * from the notification type. The second holds the device chip beside the formatted event time.
 * The caller passes the card colour in, so the title row can match its unread marker to the card
 * background.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.notifications.data.model.NotificationDto
import com.norreza.app.notifications.presentation.ui.formatNotificationTime
import com.norreza.app.notifications.presentation.ui.notificationTitle

/**
 * Title with the unread dot, then the device chip and the relative event time.
 */
@Composable
fun NotificationCardBody(
    dto: NotificationDto,
    cardColor: Color,
    modifier: Modifier = Modifier,
) {
    // The 8dp spacing separates the title row from the chip-and-time row, and the caller's
    // modifier is applied to this outer column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title text comes from dto.type rather than a text field, and the read flag is
        // inverted into isUnread; cardColor is forwarded unchanged as cardBg.
        NotificationTitleRow(
            message = notificationTitle(dto.type),
            isUnread = !dto.isRead,
            cardBg = cardColor,
        )
        // CenterVertically lines the time text up with the middle of the chip, and 8dp keeps the
        // two apart.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DeviceChip(name = dto.deviceName)
            XText(
                text = formatNotificationTime(dto.eventTime),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XTheme
import com.norreza.app.notifications.data.model.NotificationDto

@Composable
fun NotificationCard(
    notification: NotificationDto,
) {
    // Unread notifications use the higher surface container to stand out
    val cardColor = if (!notification.isRead) {
        MaterialTheme.colorScheme.surfaceContainerHigh
    } else {
        MaterialTheme.colorScheme.surfaceContainer
    }
    
    // Read notifications are slightly fainter
    val cardAlpha = if (!notification.isRead) 1f else 0.8f

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(cardAlpha)
            .clip(MaterialTheme.shapes.medium)
            .background(cardColor)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, MaterialTheme.shapes.medium)
            .padding(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            NotificationIconBadge(type = notification.type)
            NotificationCardBody(dto = notification, cardColor = cardColor, modifier = Modifier.weight(1f))
        }
    }
}

@PreviewLightDark
@Composable
private fun NotificationCardUnreadPreview() {
    XTheme {
        NotificationCard(
            notification = NotificationDto(
                id = 1,
                type = "deviceOverspeed",
                deviceId = 1,
                eventTime = "2026-04-01T10:30:00Z",
                deviceName = "ماشین من",
                isRead = false
            )
        )
    }
}

@PreviewLightDark
@Composable
private fun NotificationCardReadPreview() {
    XTheme {
        NotificationCard(
            notification = NotificationDto(
                id = 2,
                type = "ignitionOff",
                deviceId = 1,
                eventTime = "2026-04-02T08:15:00Z",
                deviceName = "ماشین من",
                isRead = true
            )
        )
    }
}

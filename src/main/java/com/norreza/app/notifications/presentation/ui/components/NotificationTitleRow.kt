package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme

@Composable
fun NotificationTitleRow(
    message: String,
    isUnread: Boolean,
    cardBg: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        XText(
            text = message,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
        )

        if (isUnread) {
            UnreadDot(cardBg = cardBg)
        }
    }
}

@Preview
@Composable
private fun NotificationTitleRowUnreadPreview() =
    XTheme {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
        ) {
            NotificationTitleRow(
                message = "یادآوری مرور",
                isUnread = true,
                cardBg = MaterialTheme.colorScheme.surface,
            )
        }
    }

@Preview
@Composable
private fun NotificationTitleRowReadPreview() =
    XTheme {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
        ) {
            NotificationTitleRow(
                message = "یادآوری مرور",
                isUnread = false,
                cardBg = MaterialTheme.colorScheme.surface,
            )
        }
    }

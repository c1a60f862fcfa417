/*
 * Renders notifications as a scrolling column of cards beneath a top bar that has a back action.
 * The caller passes in the loaded list and the back callback. The scaffold's inner padding is fed
 * into the list's content padding, so the first and last cards clear the bars. Each card is keyed
 * by its notification id.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XScaffold
import com.norreza.app.designsystem.XTheme
import com.norreza.app.notifications.data.model.NotificationDto

@Composable
fun NotificationsContent(
    notifications: List<NotificationDto>,
    onBackClick: () -> Unit,
) {
    // Only the top and bottom insets from the scaffold are used, each with 8.dp added, while the
    // sides get a fixed 16.dp; with a 64.dp top bar, the first card starts 72.dp down.
    XScaffold(
        topBar = { NotificationsTopBar(onBackClick = onBackClick) },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = innerPadding.calculateTopPadding() + 8.dp,
                end = 16.dp,
                bottom = innerPadding.calculateBottomPadding() + 8.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying by id keeps each card's state with its notification when the list is
            // reordered or resized; ids must be unique, since duplicate keys make the lazy list
            // throw. An empty list draws no cards.
            items(
                count = notifications.size,
                key = { notifications[it].id }
            ) { index ->
                NotificationCard(
                    notification = notifications[index]
                )
            }
        }
    }
}

/**
 * Three sample entries, two of them sharing deviceId 1, previewed in a right-to-left locale.
 */
@Preview(showBackground = true, showSystemUi = true, locale = "fa")
@Composable
private fun NotificationsContentPreview() {
    XTheme {
        NotificationsContent(
            notifications = listOf(
                NotificationDto(id = 1, type = "deviceOverspeed", deviceId = 1, eventTime = "2025-01-01T08:00:00Z", deviceName = "ماشین من"),
                NotificationDto(id = 2, type = "geofenceExit", deviceId = 2, eventTime = "2025-01-01T07:30:00Z", deviceName = "کوییک"),
                NotificationDto(id = 3, type = "ignitionOff", deviceId = 1, eventTime = "2024-12-31T20:00:00Z", deviceName = "ماشین من")
            ),
            onBackClick = {}
        )
    }
}

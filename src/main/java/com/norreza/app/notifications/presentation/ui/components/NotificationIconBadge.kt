package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XTheme
import com.norreza.app.notifications.presentation.ui.badgeBackground
import com.norreza.app.notifications.presentation.ui.iconTint
import com.norreza.app.notifications.presentation.ui.notificationVisual
import org.jetbrains.compose.resources.painterResource

@Composable
fun NotificationIconBadge(type: String) {
    val visual = notificationVisual(type)

    Box(
        modifier =
            Modifier
                .size(38.dp)
                .clip(CircleShape)
                .background(color = visual.category.badgeBackground()),
        contentAlignment = Alignment.Center,
    ) {
        XIcon(
            painter = painterResource(visual.iconRes),
            tint = visual.category.iconTint(),
            modifier = Modifier.size(24.dp),
        )
    }
}

@Preview
@Composable
private fun NotificationIconBadgePrimaryPreview() =
    XTheme {
        NotificationIconBadge(type = "review_reminder")
    }

@Preview
@Composable
private fun NotificationIconBadgeSecondaryPreview() =
    XTheme {
        NotificationIconBadge(type = "review_scheduled")
    }

@Preview
@Composable
private fun NotificationIconBadgeErrorPreview() =
    XTheme {
        NotificationIconBadge(type = "system_update")
    }

@Preview
@Composable
private fun NotificationIconBadgeNeutralPreview() =
    XTheme {
        NotificationIconBadge(type = "test")
    }

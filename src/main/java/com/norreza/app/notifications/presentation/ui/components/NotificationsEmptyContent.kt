package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import com.norreza.app.designsystem.XScaffold
import com.norreza.app.designsystem.XTheme
import com.norreza.app.notifications.R

/**
 * Shown instead of NotificationsContent when there is nothing to list. The top bar stays the same,
 * so back navigation works the same.
 */
@Composable
fun NotificationsEmptyContent(
    onBackClick: () -> Unit
) {
    XScaffold(
        topBar = { NotificationsTopBar(onBackClick = onBackClick) },
        containerColor = MaterialTheme.colorScheme.background
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.no_notifications_available),
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true, locale = "fa", layoutDirection = LayoutDirection.Rtl)
@Composable
private fun NotificationsEmptyContentPreview() {
    XTheme {
        NotificationsEmptyContent(
            onBackClick = {}
        )
    }
}

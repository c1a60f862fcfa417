/*
 * Shows the same top bar and back action as the notification list, but with a fixed body that
 * takes no notification data.
 */
package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.norreza.app.designsystem.XScaffold
import com.norreza.app.designsystem.XTheme

@Composable
fun NotificationsEmptyContent(
    onBackClick: () -> Unit
) {
    // The body is a prebuilt lambda passed by reference, so it gets the scaffold's inner padding
    // but none of this function's parameters.
    XScaffold(
        topBar = { NotificationsTopBar(onBackClick = onBackClick) },
        containerColor = MaterialTheme.colorScheme.background,
        content = ComposableSingletonsNotificationsEmptyContentKt.emptyStateContent
    )
}

@Preview(showBackground = true, showSystemUi = true, locale = "fa")
@Composable
private fun NotificationsEmptyContentPreview() {
    XTheme {
        NotificationsEmptyContent(
            onBackClick = {}
        )
    }
}

package com.norreza.app.notifications.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.notifications.generated.resources.Res
import com.norreza.app.notifications.generated.resources.notifications_title
import com.norreza.app.settings.presentation.ui.components.SettingsTopBar
import org.jetbrains.compose.resources.stringResource

/**
 * Back button at the start and the centred title, as on the screens pushed from settings.
 */
@Composable
fun NotificationsTopBar(onBackClick: () -> Unit) {
    SettingsTopBar(title = stringResource(Res.string.notifications_title), onBackClick = onBackClick)
}

/*
 * Shows screen messages for the current screen. It collects the view model's UI model and pending
 * deep link, and fetches messages once when it enters composition. It then reports the active root
 * screen to the view model, hands any pending deep link to the caller and shows a dialog for the
 * active message.
 */
package com.norreza.app.screenmessage.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.firebase.AppDeepLink
import com.norreza.app.screenmessage.presentation.AppScreen
import com.norreza.app.screenmessage.presentation.ScreenMessageViewModel
import com.norreza.app.screenmessage.presentation.ui.components.ScreenMessageDialog
import org.koin.androidx.compose.koinViewModel

@Composable
fun ScreenMessageHost(
    isRootScreen: Boolean,
    rootAppScreen: AppScreen?,
    onNavigateDeepLink: (AppDeepLink) -> Unit,
    viewModel: ScreenMessageViewModel = koinViewModel(),
) {
    val state by viewModel.uiModel.collectAsStateWithLifecycle()
    val pendingDeepLink by viewModel.pendingInternalDeepLinkFlow.collectAsStateWithLifecycle()

    LaunchedEffect(Unit) {
        viewModel.fetchMessages()
    }

    // Messages are only targeted at root screens; elsewhere no screen is reported.
    val currentScreen = if (isRootScreen) rootAppScreen else null
    // The effect is keyed on the pending messages as well as the screen, so newly fetched messages
    // are re-reported for an unchanged screen.
    LaunchedEffect(currentScreen, state.pendingMessages) {
        viewModel.onScreenChanged(currentScreen)
    }

    LaunchedEffect(pendingDeepLink) {
        // A null link means nothing is pending. The link is cleared only after the caller has
        // navigated.
        val deepLink = pendingDeepLink ?: return@LaunchedEffect
        onNavigateDeepLink(deepLink)
        viewModel.clearPendingInternalDeepLink()
    }

    // No dialog is drawn when there is no active message.
    state.activeMessage?.let { message ->
        ScreenMessageDialog(
            message = message,
            onActionClick = viewModel::onActionClick,
            onDismiss = viewModel::dismissActiveMessage,
        )
    }
}

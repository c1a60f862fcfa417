/*
 * Wires the main settings destination into a navigation graph. The caller supplies a view model
 * and one callback per outcome, such as logout success or opening another settings screen. Each is
 * handed unchanged to the screen, which decides when to invoke them.
 */
package com.norreza.app.settings.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.norreza.app.settings.presentation.SettingsViewModel
import com.norreza.app.settings.presentation.ui.SettingsScreen

/**
 * The view model comes from the caller rather than being created inside the destination, so the
 * caller decides its scope.
 */
fun NavGraphBuilder.settings(
    viewModel: SettingsViewModel,
    onLogoutSuccess: () -> Unit,
    onDevicesClick: () -> Unit,
    onActiveSessionsClick: () -> Unit,
    onDeviceNotificationSettingsClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onCheckUpdateClick: () -> Unit
) {
    composable<SettingsRoute> {
        SettingsScreen(
            viewModel = viewModel,
            onLogoutSuccess = onLogoutSuccess,
            onDevicesClick = onDevicesClick,
            onActiveSessionsClick = onActiveSessionsClick,
            onDeviceNotificationSettingsClick = onDeviceNotificationSettingsClick,
            onSubscriptionClick = onSubscriptionClick,
            onCheckUpdateClick = onCheckUpdateClick
        )
    }
}

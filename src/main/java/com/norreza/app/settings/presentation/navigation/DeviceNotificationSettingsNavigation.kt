/*
 * Adds the device notification settings destination to a navigation graph, matched by its route
 * type and forwarding only the caller's back callback.
 */
package com.norreza.app.settings.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.norreza.app.settings.presentation.ui.DeviceNotificationSettingsScreen

fun NavGraphBuilder.devicenotificationsettings(
    onBackClick: () -> Unit
) {
    composable<DeviceNotificationSettingsRoute> {
        DeviceNotificationSettingsScreen(onBackClick = onBackClick)
    }
}

/*
 * Registers the device-management and device-init destinations on a navigation graph. Navigation
 * callbacks pass straight through to each screen, so the caller decides where each one leads.
 */
package com.norreza.app.managedevices.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.norreza.app.managedevices.presentation.ManageDevicesViewModel
import com.norreza.app.managedevices.presentation.ui.DeviceInitScreen
import com.norreza.app.managedevices.presentation.ui.ManageDevicesScreen
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.managedevices(
    onBackClick: () -> Unit,
    onNavigateToInit: (deviceId: Int, modelSlug: String) -> Unit
) {
    composable<ManageDevicesRoute> {
        // Koin supplies the view model, scoped to this destination's back-stack entry by default.
        val viewModel = koinViewModel<ManageDevicesViewModel>()
        ManageDevicesScreen(
            viewModel = viewModel,
            onBackClick = onBackClick,
            onNavigateToInit = onNavigateToInit
        )
    }
}

/**
 * The init destination takes only its route arguments and the completion callback; no view model
 * is resolved here.
 */
fun NavGraphBuilder.deviceinit(
    onNavigateHome: (completedInitDeviceId: Int, initCompletionMessage: String?) -> Unit
) {
    composable<DeviceInitRoute> { backStackEntry ->
        val args = backStackEntry.toRoute<DeviceInitRoute>()
        DeviceInitScreen(
            deviceId = args.deviceId,
            modelSlug = args.modelSlug,
            onNavigateHome = onNavigateHome
        )
    }
}

/*
 * Hosts the app-update flow on a Compose screen. It reads the view model's UI state with lifecycle
 * awareness, can start an automatic update check when first composed, turns one-off check feedback
 * into toasts, and shows the update dialog while the state asks for it. Feedback is cleared right
 * after its toast so it shows only once. The dialog's update and dismiss actions go back to the
 * view model.
 */
package com.norreza.app.appupdate.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.appupdate.generated.resources.Res
import com.norreza.app.appupdate.generated.resources.app_update_check_failed
import com.norreza.app.appupdate.generated.resources.app_update_up_to_date
import com.norreza.app.appupdate.presentation.AppUpdateFeedback
import com.norreza.app.appupdate.presentation.AppUpdateViewModel
import com.norreza.app.appupdate.presentation.ui.components.AppUpdateDialog
import com.norreza.app.designsystem.ToastManager
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AppUpdateHost(
    viewModel: AppUpdateViewModel = koinViewModel(),
    checkOnLaunch: Boolean = true
) {
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the LaunchedEffect coroutine.
    val upToDateMessage = stringResource(Res.string.app_update_up_to_date)
    val checkFailedMessage = stringResource(Res.string.app_update_check_failed)

    // Keyed on checkOnLaunch, so recomposition does not repeat the check; it reruns only if the
    // flag changes.
    LaunchedEffect(checkOnLaunch) {
        if (checkOnLaunch) {
            viewModel.checkForUpdate(showErrors = false)
        }
    }

    // Show a one-off toast for the check result, then consume it
    LaunchedEffect(uiModel.feedback) {
        when (uiModel.feedback) {
            AppUpdateFeedback.UpToDate -> {
                ToastManager.getInstance().showMessage(upToDateMessage)
                // Clearing sets feedback to null, which restarts this effect into the null branch,
                // where nothing happens.
                viewModel.clearFeedback()
            }

            AppUpdateFeedback.CheckFailed -> {
                ToastManager.getInstance().showMessage(checkFailedMessage)
                viewModel.clearFeedback()
            }

            null -> Unit
        }
    }

    val updateData = uiModel.updateData
    // Both the flag and non-null data are required. A null version becomes an empty string, a null
    // changelog an empty list, and a null isForceUpdate counts as false.
    if (uiModel.showUpdateDialog && updateData != null) {
        AppUpdateDialog(
            versionName = updateData.versionName.orEmpty(),
            changelog = updateData.changelog.orEmpty().toImmutableList(),
            isForceUpdate = updateData.isForceUpdate == true,
            onUpdateClick = viewModel::onUpdateClick,
            onDismiss = viewModel::dismissUpdateDialog
        )
    }
}

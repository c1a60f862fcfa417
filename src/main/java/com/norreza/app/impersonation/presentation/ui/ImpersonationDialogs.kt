/*
 * Shows whichever impersonation dialog the UI model marks as active, and shows a short toast when
 * admin login succeeds. It keeps no state of its own: it reads everything from
 * ImpersonationUiModel and passes each user action on to a lambda from the caller. The model's
 * activeDialog alone picks which dialog is composed, and every dialog gets the same onDismiss
 * callback.
 */
package com.norreza.app.impersonation.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.ToastDuration
import com.norreza.app.designsystem.ToastManager
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.admin_login_success
import com.norreza.app.impersonation.presentation.ImpersonationDialog
import com.norreza.app.impersonation.presentation.ImpersonationUiModel
import com.norreza.app.impersonation.presentation.PreferenceDebugKey
import com.norreza.app.impersonation.presentation.ui.components.AdminLoginDialog
import com.norreza.app.impersonation.presentation.ui.components.AdminMenuDialog
import com.norreza.app.impersonation.presentation.ui.components.AppUserPickerDialog
import com.norreza.app.impersonation.presentation.ui.components.PreferencesDebugDialog
import org.jetbrains.compose.resources.stringResource

@Composable
fun ImpersonationDialogs(
    uiModel: ImpersonationUiModel,
    onAdminEmailChange: (String) -> Unit,
    onAdminPasswordChange: (String) -> Unit,
    onToggleAdminPasswordVisible: () -> Unit,
    onAdminLoginSubmit: () -> Unit,
    onSearchChange: (String) -> Unit,
    onUserClick: (Int) -> Unit,
    onLoadMore: () -> Unit,
    onAdminLogout: () -> Unit,
    onOpenUserPicker: () -> Unit,
    onOpenPreferencesDebug: () -> Unit,
    onObservePreferenceToggles: (Boolean) -> Unit,
    onPreferenceToggle: (PreferenceDebugKey, Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    // The message is resolved here in the composable body because stringResource is composable and
    // cannot be called inside the LaunchedEffect coroutine below.
    val adminLoginSuccessMessage = stringResource(Res.string.admin_login_success)
    // Keyed on adminLoginState, so the effect restarts only when that state changes, not on every
    // recomposition; the toast appears when the state changes to a Success value.
    LaunchedEffect(uiModel.adminLoginState) {
        if (uiModel.adminLoginState is UiState.Success) {
            ToastManager.getInstance().showMessage(
                message = adminLoginSuccessMessage,
                duration = ToastDuration.SHORT
            )
        }
    }

    // Exactly one branch runs per composition, so switching activeDialog in the model swaps one
    // dialog for another.
    when (uiModel.activeDialog) {
        ImpersonationDialog.AdminLogin -> {
            AdminLoginDialog(
                uiModel = uiModel,
                onEmailChange = onAdminEmailChange,
                onPasswordChange = onAdminPasswordChange,
                onTogglePasswordVisible = onToggleAdminPasswordVisible,
                onSubmit = onAdminLoginSubmit,
                onDismiss = onDismiss
            )
        }
        // This menu takes no model data; its two choices only call back to open the user picker or
        // the preferences debug dialog.
        ImpersonationDialog.AdminMenu -> {
            AdminMenuDialog(
                onImpersonateClick = onOpenUserPicker,
                onPreferencesClick = onOpenPreferencesDebug,
                onDismiss = onDismiss
            )
        }
        ImpersonationDialog.UserPicker -> {
            AppUserPickerDialog(
                uiModel = uiModel,
                onSearchChange = onSearchChange,
                onUserClick = onUserClick,
                onLoadMore = onLoadMore,
                onAdminLogout = onAdminLogout,
                onDismiss = onDismiss
            )
        }
        ImpersonationDialog.PreferencesDebug -> {
            PreferencesDebugDialog(
                uiModel = uiModel,
                onObserveToggles = onObservePreferenceToggles,
                onToggle = onPreferenceToggle,
                onDismiss = onDismiss
            )
        }
        // With no active dialog nothing is composed, so any earlier dialog leaves the screen.
        ImpersonationDialog.None -> Unit
    }
}

/*
 * Shows at most one command dialog at a time, driven by the commands view model's UI state, and
 * covers the screen with a loading overlay while a command runs. Pending message resources and
 * error strings from the state are shown as toasts. CommandsDialogHost collects the state with
 * lifecycle awareness and passes each view-model method down as a callback.
 * CommandsDialogHostContent holds no state of its own and picks the dialog from activeDialog.
 * Dismissal is blocked while a command executes. The geofence and admin confirm buttons are
 * enabled only when the entered input passes local checks.
 */
package com.norreza.app.commands.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.stop_confirm_message
import com.norreza.app.commands.generated.resources.stop_confirm_title
import com.norreza.app.commands.generated.resources.stop_deactivate_confirm_message
import com.norreza.app.commands.generated.resources.stop_deactivate_confirm_title
import com.norreza.app.commands.presentation.CommandsDialog
import com.norreza.app.commands.presentation.CommandsUiModel
import com.norreza.app.commands.presentation.CommandsViewModel
import com.norreza.app.commands.presentation.ui.components.AccAlarmDisableDialog
import com.norreza.app.commands.presentation.ui.components.AuthorizeAdminDeleteConfirmDialog
import com.norreza.app.commands.presentation.ui.components.AuthorizeAdminDialog
import com.norreza.app.commands.presentation.ui.components.CommandConfirmDialog
import com.norreza.app.commands.presentation.ui.components.CommandExecutionLoadingOverlay
import com.norreza.app.commands.presentation.ui.components.GeofenceRadiusDialog
import com.norreza.app.commands.presentation.ui.components.MovementAlarmDialog
import com.norreza.app.commands.presentation.ui.components.SensorSensitivityDialog
import com.norreza.app.commands.presentation.ui.components.SmartAngleDialog
import com.norreza.app.commands.presentation.ui.components.SpeedAlarmDialog
import com.norreza.app.designsystem.ToastManager

import org.jetbrains.compose.resources.stringResource

@Composable
fun CommandsDialogHost(
    viewModel: CommandsViewModel,
    modifier: Modifier = Modifier,
) {
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
    // The resource is resolved during composition because stringResource is composable. The result
    // is null when no resource is pending, so the effect below skips it.
    val pendingSnackbarMessage = uiModel.pendingSnackbarRes?.let { stringResource(it) }
    val pendingErrorMessage = uiModel.pendingErrorMessage

    // The effect is keyed on both messages, so it runs again whenever either one changes. Each
    // shown message is followed by a call to clearPendingSnackbar. When both messages are set, the
    // snackbar text is shown first, then the error, and clearPendingSnackbar is called twice.
    LaunchedEffect(pendingSnackbarMessage, pendingErrorMessage) {
        pendingSnackbarMessage?.let {
            ToastManager.getInstance().showMessage(it)
            viewModel.clearPendingSnackbar()
        }
        pendingErrorMessage?.let {
            ToastManager.getInstance().showMessage(it)
            viewModel.clearPendingSnackbar()
        }
    }

    // The method references are bound to this viewModel instance, so the content composable never
    // touches the view model directly.
    CommandsDialogHostContent(
        uiModel = uiModel,
        onDismissDialog = viewModel::dismissDialog,
        onSensorSliderChange = viewModel::onSensorSliderChange,
        onConfirmSensor = viewModel::confirmSensorSensitivity,
        onDisableSensor = viewModel::disableSensorSensitivity,
        onSpeedSliderChange = viewModel::onSpeedSliderChange,
        onConfirmSpeed = viewModel::confirmSpeedAlarm,
        onMovementDistanceSliderChange = viewModel::onMovementDistanceSliderChange,
        onConfirmMovementAlarm = viewModel::confirmMovementAlarm,
        onSmartAngleSliderChange = viewModel::onSmartAngleSliderChange,
        onConfirmSmartAngle = viewModel::confirmSmartAngle,
        onGeofenceRadiusInputChange = viewModel::onGeofenceRadiusInputChange,
        onConfirmGeofenceRadius = viewModel::confirmGeofenceRadius,
        onAuthorizeAdminPhoneChange = viewModel::onAuthorizeAdminPhoneChange,
        onRequestAuthorizeAdminDelete = viewModel::requestAuthorizeAdminDelete,
        onConfirmAuthorizeAdmin = viewModel::confirmAuthorizeAdmin,
        onConfirmAuthorizeAdminDelete = viewModel::confirmAuthorizeAdminDelete,
        onDismissAuthorizeAdminDelete = viewModel::dismissAuthorizeAdminDelete,
        onConfirmAccDisable = viewModel::confirmAccDisable,
        onConfirmDestructive = viewModel::confirmDestructiveCommand,
        modifier = modifier,
    )
}

/**
 * Renders the dialog from the model and one callback per user action. This keeps every UI decision
 * here a pure function of CommandsUiModel.
 */
@Composable
fun CommandsDialogHostContent(
    uiModel: CommandsUiModel,
    onDismissDialog: () -> Unit,
    onSensorSliderChange: (Float) -> Unit,
    onConfirmSensor: () -> Unit,
    onDisableSensor: () -> Unit,
    onSpeedSliderChange: (Float) -> Unit,
    onConfirmSpeed: () -> Unit,
    onMovementDistanceSliderChange: (Float) -> Unit,
    onConfirmMovementAlarm: () -> Unit,
    onSmartAngleSliderChange: (Float) -> Unit,
    onConfirmSmartAngle: () -> Unit,
    onGeofenceRadiusInputChange: (String) -> Unit,
    onConfirmGeofenceRadius: () -> Unit,
    onAuthorizeAdminPhoneChange: (Int, String) -> Unit,
    onRequestAuthorizeAdminDelete: (Int) -> Unit,
    onConfirmAuthorizeAdmin: () -> Unit,
    onConfirmAuthorizeAdminDelete: () -> Unit,
    onDismissAuthorizeAdminDelete: () -> Unit,
    onConfirmAccDisable: () -> Unit,
    onConfirmDestructive: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dialogs cannot be dismissed while a command is executing.
    val onDismiss: () -> Unit = remember(onDismissDialog, uiModel) {
        {
            // The check reads the captured uiModel. The remember block is keyed on uiModel, so a
            // new lambda is built each time the model changes, and isExecuting is always current
            // when a dialog requests dismissal.
            if (!uiModel.isExecuting) {
                onDismissDialog()
            }
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // Each state maps to exactly one dialog. NONE renders nothing, leaving only the overlay,
        // if any.
        when (uiModel.activeDialog) {
            CommandsDialog.SENSOR_SHOCK_ALARM -> SensorSensitivityDialog(
                sliderValue = uiModel.sensorSliderValue,
                onSliderChange = onSensorSliderChange,
                onConfirm = onConfirmSensor,
                onDisable = onDisableSensor,
                onDismiss = onDismiss,
                isLoading = uiModel.isExecuting,
            )

            CommandsDialog.SMART_ANGLE -> SmartAngleDialog(
                sliderValue = uiModel.smartAngleSliderValue,
                onSliderChange = onSmartAngleSliderChange,
                onConfirm = onConfirmSmartAngle,
                onDismiss = onDismiss,
                isLoading = uiModel.isExecuting,
            )

            CommandsDialog.SPEED_ALARM -> SpeedAlarmDialog(
                sliderValue = uiModel.speedSliderValue,
                onSliderChange = onSpeedSliderChange,
                onConfirm = onConfirmSpeed,
                onDismiss = onDismiss,
                isLoading = uiModel.isExecuting,
            )

            CommandsDialog.MOVEMENT_ALARM -> MovementAlarmDialog(
                sliderValue = uiModel.movementDistanceSliderValue,
                onSliderChange = onMovementDistanceSliderChange,
                onConfirm = onConfirmMovementAlarm,
                onDismiss = onDismiss,
                isLoading = uiModel.isExecuting,
            )

            CommandsDialog.ACC_ALERT_DISABLE -> AccAlarmDisableDialog(
                onConfirm = onConfirmAccDisable,
                onDismiss = onDismiss,
                isLoading = uiModel.isExecuting,
            )

            // Both stop variants share onConfirmDestructive. In this composable they differ only
            // in their title and message resources.
            CommandsDialog.STOP_CONFIRM -> CommandConfirmDialog(
                titleRes = Res.string.stop_confirm_title,
                messageRes = Res.string.stop_confirm_message,
                onConfirm = onConfirmDestructive,
                onDismiss = onDismiss,
                isLoading = uiModel.isExecuting,
            )

            CommandsDialog.STOP_DEACTIVATE_CONFIRM -> CommandConfirmDialog(
                titleRes = Res.string.stop_deactivate_confirm_title,
                messageRes = Res.string.stop_deactivate_confirm_message,
                onConfirm = onConfirmDestructive,
                onDismiss = onDismiss,
                isLoading = uiModel.isExecuting,
            )

            CommandsDialog.GEOFENCE_RADIUS -> {
                // The trimmed input must parse and be strictly positive. For example, " 2.5 "
                // becomes 2.5 and is valid. "0", "-1" and "abc" (which gives null) all leave
                // confirm disabled.
                val km = uiModel.geofenceRadiusKmInput.trim().toDoubleOrNull()
                val isValid = km != null && km > 0.0
                GeofenceRadiusDialog(
                    radiusKmInput = uiModel.geofenceRadiusKmInput,
                    onRadiusKmInputChange = onGeofenceRadiusInputChange,
                    isConfirmEnabled = !uiModel.isExecuting && isValid,
                    onConfirm = onConfirmGeofenceRadius,
                    onDismiss = onDismiss,
                    isLoading = uiModel.isExecuting,
                )
            }

            CommandsDialog.AUTHORIZE_ADMIN -> {
                // Confirm needs both an idle state and a passing phone check.
                AuthorizeAdminDialog(
                    phones = uiModel.authorizeAdminPhones,
                    savedPhones = uiModel.authorizeAdminSavedPhones,
                    canRemoveAdminPhone = uiModel.authorizeAdminCanRemove,
                    onPhoneChange = onAuthorizeAdminPhoneChange,
                    onDeletePhoneClick = onRequestAuthorizeAdminDelete,
                    isConfirmEnabled = !uiModel.isExecuting && isAuthorizeAdminConfirmEnabled(
                        phones = uiModel.authorizeAdminPhones,
                        savedPhones = uiModel.authorizeAdminSavedPhones,
                    ),
                    onConfirm = onConfirmAuthorizeAdmin,
                    onDismiss = onDismiss,
                    isLoading = uiModel.isExecuting,
                )
            }

            CommandsDialog.AUTHORIZE_ADMIN_DELETE_CONFIRM -> {
                // The index points into the saved phones, so the dialog shows the number already
                // stored in that slot.
                val index = uiModel.authorizeAdminDeleteIndex
                val phone = index?.let { uiModel.authorizeAdminSavedPhones.getOrNull(it) }.orEmpty()
                // No dialog is drawn when the index is null, out of range, or points at a blank
                // saved slot, even though activeDialog stays on this value.
                if (index != null && phone.isNotBlank()) {
                    // This dialog dismisses through onDismissAuthorizeAdminDelete, not the gated
                    // onDismiss, so its dismissal is not blocked by isExecuting here.
                    AuthorizeAdminDeleteConfirmDialog(
                        phone = phone,
                        onConfirm = onConfirmAuthorizeAdminDelete,
                        onDismiss = onDismissAuthorizeAdminDelete,
                        isLoading = uiModel.isExecuting,
                    )
                }
            }

            CommandsDialog.NONE -> Unit
        }

        // The overlay is declared after the dialog inside the Box, so it draws on top of whatever
        // dialog is shown.
        if (uiModel.isExecuting) {
            CommandExecutionLoadingOverlay()
        }
    }
}

// Only unsaved slots are checked; at least one newly entered valid number is required.
private fun isAuthorizeAdminConfirmEnabled(
    phones: List<String>,
    savedPhones: List<String>,
): Boolean {
    // This becomes true only when an unsaved slot holds a non-blank number that passes the check.
    var hasEnteredPhone = false
    // Only slots 0 and 1 are examined. Missing list entries default to empty strings, and any
    // entries past index 1 are ignored.
    repeat(2) { index ->
        val phone = phones.getOrElse(index) { "" }
        val savedPhone = savedPhones.getOrElse(index) { "" }
        // A slot that already has a saved number is skipped whatever its edited value is.
        if (!savedPhone.isNullOrBlank()) {
            return@repeat
        }
        // An empty unsaved slot neither enables nor blocks confirm.
        if (phone.isNullOrBlank()) {
            return@repeat
        }
        // A single invalid entry in any unsaved slot disables confirm, even if the other slot is
        // valid. For example, phones ["09123456789", "0912"] with no saved numbers gives false.
        // ["09123456789", ""] gives true. With both slots saved, the result is false.
        if (!isValidMobile(phone)) {
            return false
        }
        hasEnteredPhone = true
    }
    return hasEnteredPhone
}

private fun isValidMobile(value: String): Boolean {
    // Only the length and the prefix are tested. For example, "09123456789" (11 characters)
    // passes, while "0912345678" (10 characters) and "19123456789" fail.
    return value.length == 11 && value.startsWith("09")
}

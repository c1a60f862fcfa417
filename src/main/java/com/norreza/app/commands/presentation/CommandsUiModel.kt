/*
 * Holds the whole state of the commands screen as one immutable data class whose defaults describe
 * a fresh screen, so a new state comes from the generated copy with changed fields.
 */
package com.norreza.app.commands.presentation

import com.norreza.app.common.UiState
import org.jetbrains.compose.resources.StringResource

/**
 * The screen starts as Success with no commands and no open dialog. Both phone lists start with
 * two empty entries. The geofence radius is kept as a String, so its field can hold text that is
 * not yet a valid number.
 */
data class CommandsUiModel(
    val screenState: UiState<Unit> = UiState.Success(Unit),
    val commands: List<CommandItemUiModel> = emptyList(),

    val activeDialog: CommandsDialog = CommandsDialog.NONE,
    val activeDialogCommandCode: String? = null,

    // Parameter states for dialogs
    val sensorSliderValue: Float = 2f,
    val speedSliderValue: Float = 120f,
    val movementDistanceSliderValue: Float = 200f,
    val smartAngleSliderValue: Float = 30f,
    val geofenceRadiusKmInput: String = "5",

    val authorizeAdminPhones: List<String> = listOf("", ""),
    val authorizeAdminSavedPhones: List<String> = listOf("", ""),
    val authorizeAdminDeleteIndex: Int? = null,
    val authorizeAdminCanRemove: Boolean = false,

    val pendingSnackbarRes: org.jetbrains.compose.resources.StringResource? = null,
    val pendingErrorMessage: String? = null,
    val isExecuting: Boolean = false,
    val selectedDeviceName: String? = null,
    val isRefreshing: Boolean = false,
    val isOfflineStale: Boolean = false,
    val remoteMicActive: Boolean = false,
    val remoteArmActive: Boolean = false,
    val remoteMovementAlertActive: Boolean = false,
    val requestLocationMap: RequestLocationMapUiModel? = null,
)

/*
 * Draws the device-management screen and connects it to its view model. ManageDevicesScreen
 * collects the view model's UI model while the lifecycle is active. It turns a pending device-init
 * request into a single navigation call, then passes the state and method references down to
 * ManageDevicesScreenRoot. ManageDevicesScreenRoot keeps no state of its own: it draws a top bar,
 * picks a body from devicesState, and then adds the free-trial dialog, delete dialog, add-confirm
 * dialog and add sheet, in that order, each behind its own flag. The previews call the root with
 * fixed models and no-op callbacks.
 */
package com.norreza.app.managedevices.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.managedevices.data.model.DeviceResponse
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.chevron_right
import com.norreza.app.managedevices.generated.resources.device_id_label
import com.norreza.app.managedevices.generated.resources.device_imei_label
import com.norreza.app.managedevices.generated.resources.manage_devices_title
import com.norreza.app.managedevices.presentation.ManageDevicesUiModel
import com.norreza.app.managedevices.presentation.ManageDevicesViewModel
import com.norreza.app.managedevices.presentation.ui.components.AddDeviceBottomSheet
import com.norreza.app.managedevices.presentation.ui.components.AddDeviceConfirmDialog
import com.norreza.app.managedevices.presentation.ui.components.DeleteDeviceDialog
import com.norreza.app.managedevices.presentation.ui.components.FailedContent
import com.norreza.app.managedevices.presentation.ui.components.FreeTrialOfferDialog
import com.norreza.app.managedevices.presentation.ui.components.LoadingContent
import com.norreza.app.managedevices.presentation.ui.components.ManageDevicesContent
import com.norreza.app.managedevices.presentation.ui.components.ManageDevicesEmptyContent
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Stateful entry point that owns the view model link; everything below it gets plain values and
 * lambdas.
 */
@Composable
fun ManageDevicesScreen(
    viewModel: ManageDevicesViewModel,
    onBackClick: () -> Unit,
    onNavigateToInit: (deviceId: Int, modelSlug: String) -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and the
    // delegate makes every read of uiState see the latest emitted model.
    val uiState by viewModel.uiModel.collectAsStateWithLifecycle()

    // Navigate to device init once a pending request is set, then clear it
    LaunchedEffect(uiState.pendingDeviceInit) {
        // The effect is keyed on the request, so it starts again only when the request value
        // changes; a null request means there is nothing to navigate to.
        val pending = uiState.pendingDeviceInit ?: return@LaunchedEffect
        // Navigation happens first and the request is cleared after it. If the request stayed in
        // the model, re-entering composition would start the effect with the same non-null key and
        // navigate a second time.
        onNavigateToInit(pending.deviceId, pending.modelSlug)
        viewModel.clearPendingDeviceInit()
    }

    // The method references are bound to this viewModel instance, so each UI event goes straight
    // to the matching view model method.
    ManageDevicesScreenRoot(
        uiModel = uiState,
        onBackClick = onBackClick,
        onRetry = viewModel::retry,
        onOpenAddSheet = viewModel::openAddSheet,
        onCloseAddSheet = viewModel::closeAddSheet,
        onShowDeleteDialog = viewModel::showDeleteDialog,
        onDismissDeleteDialog = viewModel::dismissDeleteDialog,
        onConfirmDelete = viewModel::confirmDelete,
        onAddNameChange = viewModel::onAddNameChange,
        onAddImeiChange = viewModel::onAddImeiChange,
        onAddSimChange = viewModel::onAddSimChange,
        onAddModelChange = viewModel::onAddModelChange,
        onAddIconChange = viewModel::onAddIconChange,
        onRetryGpsDevices = viewModel::loadGpsDevices,
        onRequestAddDeviceConfirm = viewModel::requestAddDeviceConfirm,
        onDismissAddDeviceConfirm = viewModel::dismissAddDeviceConfirm,
        onConfirmAddDevice = viewModel::confirmAddDevice,
        onConfirmFreeTrial = viewModel::confirmFreeTrial
    )
}

/**
 * Stateless root. It reads only uiModel and reports every event through the given lambdas, which
 * lets previews drive it without a view model.
 */
@Composable
fun ManageDevicesScreenRoot(
    uiModel: ManageDevicesUiModel,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    onOpenAddSheet: () -> Unit,
    onCloseAddSheet: () -> Unit,
    onShowDeleteDialog: (deviceId: Int, name: String) -> Unit,
    onDismissDeleteDialog: () -> Unit,
    onConfirmDelete: () -> Unit,
    onAddNameChange: (String) -> Unit,
    onAddImeiChange: (String) -> Unit,
    onAddSimChange: (String) -> Unit,
    onAddModelChange: (String) -> Unit,
    onAddIconChange: (String) -> Unit,
    onRetryGpsDevices: () -> Unit,
    onRequestAddDeviceConfirm: () -> Unit,
    onDismissAddDeviceConfirm: () -> Unit,
    onConfirmAddDevice: () -> Unit,
    onConfirmFreeTrial: () -> Unit
) {
    // Picks the label the add-confirm dialog shows next to the entered identifier. If
    // isImeiIdentifier accepts the selected identifier, the IMEI label is used; otherwise the
    // device ID label is used.
    val dialogIdLabel = if (isImeiIdentifier(uiModel.selectedDeviceIdentifier())) {
        stringResource(Res.string.device_imei_label)
    } else {
        stringResource(Res.string.device_id_label)
    }
    // Colors are read here, in composable scope, because the drawBehind lambda below runs in
    // DrawScope, where MaterialTheme cannot be read.
    val background = MaterialTheme.colorScheme.background
    val outlineVariant = MaterialTheme.colorScheme.outlineVariant

    // Box children are composed in order, so the overlays declared after the Column are placed
    // after the main content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
    ) {
        // Stacks the fixed-height top bar above whichever body devicesState selects.
        Column(modifier = Modifier.fillMaxSize()) {
            // Top bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .drawBehind {
                        // Fills the bar with the background color at 85% opacity, then draws a
                        // divider along the bar's bottom edge at y = size.height.
                        drawRect(color = background.copy(alpha = 0.85f))
                        // strokeWidth converts 1.dp to pixels, so at density 3 the divider is 3 px
                        // thick.
                        drawLine(
                            color = outlineVariant,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, size.height),
                            strokeWidth = 1.dp.toPx()
                        )
                    }
                    .padding(horizontal = 16.dp)
            ) {
                // Back button
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(40.dp)
                        .clickable(onClick = onBackClick),
                    contentAlignment = Alignment.Center
                ) {
                    // The 40dp Box around the icon provides the clickable back area, and the icon
                    // is tinted onSurface.
                    XIcon(
                        painter = painterResource(Res.drawable.chevron_right),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
                // Title - centered
                XText(
                    stringResource(Res.string.manage_devices_title),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.align(Alignment.Center)
                )
                // Spacer to balance the back button
                Spacer(modifier = Modifier.width(40.dp).align(Alignment.CenterEnd))
            }

            // Binding devicesState in the when lets each branch use the smart-cast subtype.
            // Uninitialized and Loading both show the loading content, and Failed shows a retry
            // that calls onRetry.
            when (val devicesState = uiModel.devicesState) {
                UiState.Uninitialized, UiState.Loading -> LoadingContent()
                is UiState.Failed -> FailedContent(onRetry = onRetry)
                is UiState.Success -> {
                    // For Success with an empty list, the empty-state content appears, and its add
                    // button opens the same add sheet as the populated list does.
                    if (devicesState.value.isEmpty()) {
                        ManageDevicesEmptyContent(onAddDeviceClick = onOpenAddSheet)
                    } else {
                        // The list is converted to an ImmutableList, a type Compose can treat as
                        // stable, so ManageDevicesContent can skip recomposing when the list has
                        // not changed.
                        ManageDevicesContent(
                            devices = devicesState.value.toImmutableList(),
                            deviceIconKeys = uiModel.deviceIconKeys,
                            onAddClick = onOpenAddSheet,
                            onDeleteClick = onShowDeleteDialog
                        )
                    }
                }
            }
        }

        // Only onAccept is wired, so the dialog stays visible for as long as showFreeTrialDialog
        // is true.
        if (uiModel.showFreeTrialDialog) {
            FreeTrialOfferDialog(onAccept = onConfirmFreeTrial)
        }

        // Delete dialog overlay
        if (uiModel.showDeleteDialog) {
            // Shows pendingDeleteName and sends confirm or dismiss back to the view model; the
            // device id is not passed in here.
            DeleteDeviceDialog(
                deviceName = uiModel.pendingDeleteName,
                onConfirmDelete = onConfirmDelete,
                onDismiss = onDismissDeleteDialog
            )
        }

        // Add-device confirm dialog overlay
        if (uiModel.showAddDeviceConfirmDialog) {
            // uniqueId always comes from addDeviceImei, and only its label switches between IMEI
            // and ID through dialogIdLabel.
            AddDeviceConfirmDialog(
                deviceName = uiModel.addDeviceName,
                uniqueId = uiModel.addDeviceImei,
                uniqueIdLabel = dialogIdLabel,
                sim = uiModel.addDeviceSim,
                onConfirm = onConfirmAddDevice,
                onDismiss = onDismissAddDeviceConfirm
            )
        }

        // Add Device Bottom Sheet
        if (uiModel.showAddSheet) {
            // The sheet receives the whole uiModel. Its submit is wired to
            // onRequestAddDeviceConfirm, and onConfirmAddDevice is passed only to the confirm
            // dialog, so adding a device from this screen goes through that dialog.
            AddDeviceBottomSheet(
                uiModel = uiModel,
                onDismiss = onCloseAddSheet,
                onNameChange = onAddNameChange,
                onImeiChange = onAddImeiChange,
                onSimChange = onAddSimChange,
                onModelChange = onAddModelChange,
                onIconChange = onAddIconChange,
                onRetryGpsDevices = onRetryGpsDevices,
                onSubmit = onRequestAddDeviceConfirm
            )
        }
    }
}

/**
 * Sample data covers active, expired and pending devices.
 */
@Preview
@Composable
private fun ManageDevicesScreenRootSuccessPreview() {
    // Preview of the populated-list branch. The three devices differ in daysRemaining and
    // requiresPurchase, and every callback is a no-op.
    XTheme {
        // Only devicesState is set, so every dialog and sheet flag keeps the default value from
        // ManageDevicesUiModel.
        ManageDevicesScreenRoot(
            uiModel = ManageDevicesUiModel(
                devicesState = UiState.Success(
                    listOf(
                        DeviceResponse(1, "دستگاه اتاق خواب", "123456789012345", daysRemaining = 25),
                        DeviceResponse(2, "دستگاه ماشین", "987654321098766", requiresPurchase = true),
                        DeviceResponse(3, "دستگاه دفتر کار", "111222333444555")
                    )
                )
            ),
            onBackClick = {},
            onRetry = {},
            onOpenAddSheet = {},
            onCloseAddSheet = {},
            onShowDeleteDialog = { _, _ -> },
            onDismissDeleteDialog = {},
            onConfirmDelete = {},
            onAddNameChange = {},
            onAddImeiChange = {},
            onAddSimChange = {},
            onAddModelChange = {},
            onAddIconChange = {},
            onRetryGpsDevices = {},
            onRequestAddDeviceConfirm = {},
            onDismissAddDeviceConfirm = {},
            onConfirmAddDevice = {},
            onConfirmFreeTrial = {}
        )
    }
}

@Preview
@Composable
private fun ManageDevicesScreenRootEmptyPreview() {
    // Preview of the empty-state branch.
    XTheme {
        // With UiState.Success holding emptyList(), the root's when takes the
        // ManageDevicesEmptyContent path instead of ManageDevicesContent.
        ManageDevicesScreenRoot(
            uiModel = ManageDevicesUiModel(devicesState = UiState.Success(emptyList())),
            onBackClick = {},
            onRetry = {},
            onOpenAddSheet = {},
            onCloseAddSheet = {},
            onShowDeleteDialog = { _, _ -> },
            onDismissDeleteDialog = {},
            onConfirmDelete = {},
            onAddNameChange = {},
            onAddImeiChange = {},
            onAddSimChange = {},
            onAddModelChange = {},
            onAddIconChange = {},
            onRetryGpsDevices = {},
            onRequestAddDeviceConfirm = {},
            onDismissAddDeviceConfirm = {},
            onConfirmAddDevice = {},
            onConfirmFreeTrial = {}
        )
    }
}

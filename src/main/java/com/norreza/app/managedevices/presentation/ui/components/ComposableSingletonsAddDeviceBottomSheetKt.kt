/*
 * Keeps reusable composable lambdas for the add-device bottom sheet. Three are button contents,
 * each showing one localized label (back, next, submit) inside a RowScope. The fourth is a preview
 * that builds a filled-in ManageDevicesUiModel and draws AddDeviceBottomSheet from it. Because
 * they are vals of an object, each lambda is built once and the same instance is returned on every
 * read.
 */
package com.norreza.app.managedevices.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.designsystem.XText
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.add_device_back_label
import com.norreza.app.managedevices.generated.resources.add_device_next_label
import com.norreza.app.managedevices.generated.resources.add_device_submit_label
import com.norreza.app.managedevices.presentation.ManageDevicesUiModel
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsAddDeviceBottomSheetKt {
  /**
   * The RowScope receiver lets these contents go straight into a button's row slot, and each of
   * the three only draws its label text.
   */
  internal val backLabelButtonContent: @Composable RowScope.() -> Unit = @Composable {
    XText(stringResource(Res.string.add_device_back_label))
  }

  internal val nextLabelButtonContent: @Composable RowScope.() -> Unit = @Composable {
    XText(stringResource(Res.string.add_device_next_label))
  }

  internal val submitLabelButtonContent: @Composable RowScope.() -> Unit = @Composable {
    XText(stringResource(Res.string.add_device_submit_label))
  }

  internal val addDeviceBottomSheetPreview: @Composable () -> Unit = @Composable {
    // A one-item Success list; the sample device's slug "ranger707" is reused as
    // addDeviceModelSlug below.
    val devices = UiState.Success(
      value = listOf(
        GpsDeviceResponse(
          id = 1,
          name = "RANGER 707",
          slug = "ranger707",
          sortOrder = 1,
          defaultPassword = "123456",
          imageUrl = null,
        ),
      ),
    )

    // Every add-device field is filled and showAddSheet is true, so the preview shows the sheet
    // open with sample input already entered.
    val uiModel = ManageDevicesUiModel(
      gpsDevicesState = devices,
      addDeviceName = "ماشین من",
      addDeviceImei = "123456789012345",
      addDeviceSim = "09123456789",
      addDeviceModelSlug = "ranger707",
      selectedIconKey = "directions_car",
      showAddSheet = true,
    )

    // All callbacks are empty, so typing or tapping in the preview leaves uiModel unchanged.
    AddDeviceBottomSheet(
      uiModel = uiModel,
      onDismiss = {},
      onNameChange = {},
      onImeiChange = {},
      onSimChange = {},
      onModelChange = {},
      onIconChange = {},
      onRetryGpsDevices = {},
      onSubmit = {},
    )
  }
}

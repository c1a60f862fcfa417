/*
 * Holds fixed composable lambdas that render HomeDrawer from hand-built HomeUiModel values. They
 * cover three cases: a loaded list with a selected device, a successful but empty list, and the
 * loading state. Each lambda passes three empty callbacks, so interacting with the rendered drawer
 * does nothing. The lambdas share no state, and each invocation builds a fresh model.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.common.UiState
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.presentation.HomeUiModel

/**
 * The empty case leaves selectedDeviceId at its default. The loading case sets only devicesState,
 * so its user phone and name come from HomeUiModel defaults.
 */
internal object ComposableSingletonsHomeDrawerKt {
  // Drawer with a loaded device list and a selected device
  internal val loadedPreview: @Composable () -> Unit = {
    HomeDrawer(
      HomeUiModel(
        devicesState = UiState.Success(
          listOf(
            DeviceResponse(1, "\u062e\u0648\u062f\u0631\u0648 \u0627\u0635\u0644\u06cc", status = "online"),
            DeviceResponse(2, "\u0645\u0648\u062a\u0648\u0631\u0633\u06cc\u06a9\u0644\u062a", status = "offline"),
            DeviceResponse(3, "\u06a9\u0627\u0645\u06cc\u0648\u0646 \u0634\u0631\u06a9\u062a", status = "offline"),
          )
        ),
        selectedDeviceId = 1,
        userPhone = "09000000000",
        userName = "\u06a9\u0627\u0631\u0628\u0631 \u0646\u0645\u0648\u0646\u0647",
      ),
      {},
      {},
      {},
    )
  }

  // Drawer with an empty device list
  internal val emptyPreview: @Composable () -> Unit = {
    HomeDrawer(
      HomeUiModel(
        devicesState = UiState.Success(emptyList<DeviceResponse>()),
        userPhone = "09000000000",
        userName = "\u06a9\u0627\u0631\u0628\u0631 \u0646\u0645\u0648\u0646\u0647",
      ),
      {},
      {},
      {},
    )
  }

  // Drawer while devices are loading
  internal val loadingPreview: @Composable () -> Unit = {
    HomeDrawer(
      HomeUiModel(
        devicesState = UiState.Loading,
      ),
      {},
      {},
      {},
    )
  }
}

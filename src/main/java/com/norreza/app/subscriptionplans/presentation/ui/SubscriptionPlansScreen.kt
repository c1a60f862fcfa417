/*
 * Shows the subscription plans and sends a chosen plan on to purchase. SubscriptionPlansScreen
 * collects the view model's UI model, builds remembered callbacks and hands both to
 * SubscriptionPlansScreenRoot, which draws only from the model it is given. If a device id was
 * passed in, a chosen plan goes straight to purchase. Otherwise the view model is asked to show
 * the device sheet, and the later device tap reads the pending plan from the current model before
 * navigating.
 */
package com.norreza.app.subscriptionplans.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.common.UiState
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan
import com.norreza.app.subscriptionplans.presentation.SubscriptionPlansUiModel
import com.norreza.app.subscriptionplans.presentation.SubscriptionPlansViewModel
import com.norreza.app.subscriptionplans.presentation.ui.components.FailedContent
import com.norreza.app.subscriptionplans.presentation.ui.components.LoadingContent
import com.norreza.app.subscriptionplans.presentation.ui.components.SelectDeviceBottomSheet
import com.norreza.app.subscriptionplans.presentation.ui.components.SubscriptionPlansContent
import com.norreza.app.subscriptionplans.presentation.ui.components.previewPlan1
import com.norreza.app.subscriptionplans.presentation.ui.components.previewPlan2
import com.norreza.app.subscriptionplans.presentation.ui.components.previewPlan3

@Composable
fun SubscriptionPlansScreen(
  viewModel: SubscriptionPlansViewModel,
  onBackClick: () -> Unit,
  selectedTraccarDeviceId: Int?,
  onNavigateToPurchase: (subscriptionPlanId: Int, traccarDeviceId: Int, planTitle: String, durationLabel: String, durationType: String) -> Unit,
) {
  // Collection pauses while the lifecycle is below STARTED, so the screen does not take updates in
  // the background.
  val state = viewModel.uiModel.collectAsStateWithLifecycle()
  val uiModel = state.value

  // Remembering the method reference keeps one callback instance per view model, so the root does
  // not get a new lambda on every recomposition.
  val onRetry: () -> Unit = remember(viewModel) { viewModel::retry }
  // With a preselected device go straight to purchase, otherwise ask for a device first
  val onPlanSelected: (SubscriptionPlan) -> Unit = remember(
    selectedTraccarDeviceId,
    onNavigateToPurchase,
    viewModel,
  ) {
    { plan ->
      if (selectedTraccarDeviceId != null) {
        // The duration label is the day count followed by a fixed unit word, so durationDays 30
        // gives "30 " followed by that word.
        onNavigateToPurchase(
          plan.id,
          selectedTraccarDeviceId,
          plan.label,
          "${plan.durationDays} روز",
          plan.durationType,
        )
      } else {
        viewModel.showDeviceSheet(plan)
      }
    }
  }
  // The key is the State holder, not its value, so the lambda is not rebuilt when the model
  // changes and reads pendingPlan at tap time rather than a stale snapshot.
  val onDeviceSelected: (DeviceEntity) -> Unit = remember(
    state,
    viewModel,
    onNavigateToPurchase,
  ) {
    { device ->
      val plan = state.value.pendingPlan
      // With no pending plan the tap does nothing and the sheet is not dismissed here.
      if (plan != null) {
        viewModel.dismissDeviceSheet()
        onNavigateToPurchase(
          plan.id,
          device.id,
          plan.label,
          "${plan.durationDays} روز",
          plan.durationType,
        )
      }
    }
  }
  val onDismissDeviceSheet: () -> Unit = remember(viewModel) { viewModel::dismissDeviceSheet }

  SubscriptionPlansScreenRoot(
    uiModel = uiModel,
    onBackClick = onBackClick,
    onRetry = onRetry,
    onPlanSelected = onPlanSelected,
    onDeviceSelected = onDeviceSelected,
    onDismissDeviceSheet = onDismissDeviceSheet,
  )
}

@Composable
fun SubscriptionPlansScreenRoot(
  uiModel: SubscriptionPlansUiModel,
  onBackClick: () -> Unit,
  onRetry: () -> Unit,
  onPlanSelected: (SubscriptionPlan) -> Unit = {},
  onDeviceSelected: (DeviceEntity) -> Unit = {},
  onDismissDeviceSheet: () -> Unit = {},
) {
  when (val plansState = uiModel.plansState) {
    // Uninitialized is handled like Loading, so the first frame before any fetch shows the loading
    // content.
    UiState.Uninitialized, UiState.Loading -> LoadingContent()
    is UiState.Failed -> FailedContent(onRetry = onRetry)
    is UiState.Success -> SubscriptionPlansContent(
      plans = plansState.value,
      onBackClick = onBackClick,
      onPlanSelected = onPlanSelected,
    )
  }

  // The sheet is drawn after the plan content, on top of whichever plan state is showing.
  if (uiModel.showDeviceSheet) {
    // While devices are loading or have failed, the sheet opens with an empty list instead of an
    // error.
    val devices = (uiModel.devicesState as? UiState.Success)?.value ?: emptyList()
    SelectDeviceBottomSheet(
      devices = devices,
      onDeviceSelected = onDeviceSelected,
      onDismiss = onDismissDeviceSheet,
    )
  }
}

/**
 * The previews leave the plan and device callbacks at their no-op defaults.
 */
@Preview
@Composable
private fun SubscriptionPlansScreenRootLoadingPreview() {
  XTheme {
    SubscriptionPlansScreenRoot(
      uiModel = SubscriptionPlansUiModel(plansState = UiState.Loading),
      onBackClick = {},
      onRetry = {},
    )
  }
}

@Preview
@Composable
private fun SubscriptionPlansScreenRootFailedPreview() {
  XTheme {
    SubscriptionPlansScreenRoot(
      uiModel = SubscriptionPlansUiModel(
        plansState = UiState.Failed(ErrorModel.Message("Error")),
      ),
      onBackClick = {},
      onRetry = {},
    )
  }
}

@Preview
@Composable
private fun SubscriptionPlansScreenRootSuccessPreview() {
  XTheme {
    SubscriptionPlansScreenRoot(
      uiModel = SubscriptionPlansUiModel(
        plansState = UiState.Success(listOf(previewPlan1, previewPlan2, previewPlan3)),
      ),
      onBackClick = {},
      onRetry = {},
    )
  }
}

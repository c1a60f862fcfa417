/*
 * Shows the order summary for a chosen plan, starts payment, and turns the payment result into
 * navigation callbacks. PurchaseOverviewScreen gets a PurchaseViewModel from Koin, built from the
 * route arguments. It collects the view model's model and passes it to the stateless
 * PurchaseOverviewScreenRoot, which picks a layout from purchaseInitState. A lifecycle observer
 * calls checkStatus on resume once payment has started. A separate collector maps Success or
 * Failed status emissions to onPaymentSuccess or onPaymentFailed.
 */
package com.norreza.app.subscriptionplans.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.subscriptionplans.data.model.PurchaseInitResponse
import com.norreza.app.subscriptionplans.presentation.PurchaseUiModel
import com.norreza.app.subscriptionplans.presentation.PurchaseViewModel
import com.norreza.app.subscriptionplans.presentation.ui.components.BankRedirectInfoNote
import com.norreza.app.subscriptionplans.presentation.ui.components.PurchaseActionButtons
import com.norreza.app.subscriptionplans.presentation.ui.components.PurchaseOverviewTopBar
import com.norreza.app.subscriptionplans.presentation.ui.components.PurchaseSummaryCard
import kotlinx.coroutines.flow.drop
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point. onPaymentSuccess gets its eight values copied from the emitted model, not
 * from these parameters, so the names it receives may differ from planName and durationLabel.
 */
@Composable
fun PurchaseOverviewScreen(
    planId: Int,
    traccarDeviceId: Int,
    planName: String,
    durationLabel: String,
    durationType: String,
    onBackClick: () -> Unit,
    onPaymentSuccess: (
        trackingNumber: String,
        selectedPlanName: String,
        subscriptionStartAt: String,
        subscriptionEndAt: String,
        subscriptionDurationLabel: String,
        subscriptionDaysRemaining: Int,
        daysAdded: Int,
        isExtension: Boolean
    ) -> Unit,
    onPaymentFailed: (trackingNumber: String) -> Unit
) {
    // Koin hands these to the view model by position, so their order must match the order
    // PurchaseViewModel's definition reads them in. The parameters are only used when the view
    // model is first created; a later recomposition with other arguments reuses the stored
    // instance.
    val viewModel = koinViewModel<PurchaseViewModel> {
        parametersOf(planId, traccarDeviceId, planName, durationLabel, durationType)
    }
    // Collection pauses below STARTED, so state drives rendering only; result navigation is
    // handled by the collector further down.
    val state by viewModel.uiModel.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        // On resume after the payment was started, check its status if not yet checked
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Reads the flow's value at the moment of the event, so the check sees the newest
                // model even if no recomposition has run since it changed.
                val current = viewModel.uiModel.value
                // Any status other than Uninitialized skips the call. Once a check has produced
                // Loading, Success or Failed, later resumes do not check again.
                if (current.hasPaymentStarted && current.purchaseStatusState is UiState.Uninitialized) {
                    viewModel.checkStatus()
                }
            }
        }
        // A newly added observer is replayed the events up to the current state. If the screen is
        // already resumed, ON_RESUME reaches it at once and the check can run right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Keyed on lifecycleOwner, so a new owner removes the old observer before adding a new
        // one, leaving at most one registered.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Keyed on Unit, so this starts on each entry into composition and keeps the callbacks it
    // captured. The model held on entry is skipped, so coming back from the failed screen does not
    // open it again; after that it fires on every emitted model whose status is Success or Failed.
    // It collects without regard to lifecycle, unlike state.
    LaunchedEffect(Unit) {
        // For example, entering while the status is already Failed drops that replayed model; a
        // later emission with status Success still calls onPaymentSuccess.
        viewModel.uiModel.drop(1).collect { model ->
            when (model.purchaseStatusState) {
                is UiState.Success -> onPaymentSuccess(
                    model.trackingNumber,
                    model.selectedPlanName,
                    model.subscriptionStartAt,
                    model.subscriptionEndAt,
                    model.subscriptionDurationLabel,
                    model.subscriptionDaysRemaining,
                    model.daysAdded,
                    model.isExtension
                )

                is UiState.Failed -> onPaymentFailed(model.trackingNumber)
                else -> Unit
            }
        }
    }

    // Pay is bound straight to openPaymentUrl. Cancel and back both go through onBackClick, so
    // they behave identically.
    PurchaseOverviewScreenRoot(
        uiModel = state,
        onBackClick = onBackClick,
        onPayClick = viewModel::openPaymentUrl,
        onCancelClick = onBackClick
    )
}

/**
 * Stateless layout. purchaseInitState chooses between spinner, error text and summary.
 * purchaseStatusState only sets the buttons' loading flag inside the summary branch.
 */
@Composable
fun PurchaseOverviewScreenRoot(
    uiModel: PurchaseUiModel,
    onBackClick: () -> Unit,
    onPayClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Scaffold(
        topBar = {
            PurchaseOverviewTopBar(
                onBackClick = onBackClick
            )
        }
    ) { innerPadding ->
        when (uiModel.purchaseInitState) {
            // Uninitialized shares the spinner with Loading, so nothing but the spinner shows
            // before initialisation begins.
            UiState.Uninitialized,
            UiState.Loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }

            is UiState.Failed -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Fixed message with no retry control; leaving the screen is possible only
                    // through the top bar's back action.
                    XText(
                        text = "خطا در بارگذاری اطلاعات",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }

            is UiState.Success -> {
                // True only while the status check is Loading. Uninitialized, Success and Failed
                // all leave the buttons in their normal state.
                val isLoading = uiModel.purchaseStatusState is UiState.Loading
                // innerPadding is applied before verticalScroll, so scrolling stays inside the
                // scaffold area. The 16/20dp padding sits inside the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    PurchaseSummaryCard(
                        selectedPlanName = uiModel.selectedPlanName,
                        selectedPlanDuration = uiModel.selectedPlanDuration,
                        selectedPlanDurationType = uiModel.selectedPlanDurationType,
                        isExtension = uiModel.isExtension,
                        trackingNumber = uiModel.trackingNumber,
                        amount = uiModel.amount
                    )
                    BankRedirectInfoNote()
                    // spacedBy also adds 16dp on each side of this spacer, so the gap between the
                    // note and the buttons comes to 16 + 8 + 16 = 40dp.
                    Spacer(Modifier.height(8.dp))
                    PurchaseActionButtons(
                        onPayClick = onPayClick,
                        onCancelClick = onCancelClick,
                        isLoading = isLoading
                    )
                }
            }
        }
    }
}

/**
 * Renders the summary branch. The status is Uninitialized, so isLoading is false and the buttons
 * appear in their normal state.
 */
@Preview
@Composable
private fun PurchaseOverviewScreenRootPreview() {
    XTheme {
        PurchaseOverviewScreenRoot(
            uiModel = PurchaseUiModel(
                purchaseInitState = UiState.Success(
                    PurchaseInitResponse(
                        trackingNumber = "1234567890",
                        amount = 250_000,
                        daysAdded = 30,
                        redirectUrl = "https://pay.example/checkout",
                        wasExtension = false
                    )
                ),
                purchaseStatusState = UiState.Uninitialized,
                hasPaymentStarted = false,
                selectedPlanName = "اشتراک ماهانه",
                selectedPlanDuration = "۱",
                selectedPlanDurationType = "month",
                isExtension = false,
                trackingNumber = "1234567890",
                amount = 250_000
            ),
            onBackClick = {},
            onPayClick = {},
            onCancelClick = {}
        )
    }
}

/**
 * Because purchaseInitState is Loading, only the spinner is drawn. The empty strings, zero amount
 * and Loading status are never read by that branch.
 */
@Preview
@Composable
private fun PurchaseOverviewScreenRootLoadingPreview() {
    XTheme {
        PurchaseOverviewScreenRoot(
            uiModel = PurchaseUiModel(
                purchaseInitState = UiState.Loading,
                purchaseStatusState = UiState.Loading,
                hasPaymentStarted = false,
                selectedPlanName = "",
                selectedPlanDuration = "",
                selectedPlanDurationType = "",
                isExtension = false,
                trackingNumber = "",
                amount = 0
            ),
            onBackClick = {},
            onPayClick = {},
            onCancelClick = {}
        )
    }
}

/*
 * Runs the purchase of one plan for one device. On construction it asks the repository to start
 * the purchase and stores the tracking number, amount, days added and redirect URL in a single
 * StateFlow of PurchaseUiModel. The user then opens the payment URL through the link handler and
 * later calls checkStatus, which asks the repository for the result using the tracking number.
 * Both calls do nothing until the start-up call has filled the URL and tracking number. Every
 * update replaces the whole model through copy.
 */
package com.norreza.app.subscriptionplans.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.common.util.LinkHandler
import com.norreza.app.subscriptionplans.data.repository.SubscriptionPlanRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PurchaseViewModel(
    private val planId: Int,
    private val traccarDeviceId: Int,
    private val planName: String,
    private val durationLabel: String,
    private val durationType: String,
    private val repository: SubscriptionPlanRepository,
    private val linkHandler: LinkHandler
) : ViewModel() {

    /**
     * Starts with the plan name and duration passed in; every other field keeps the
     * PurchaseUiModel defaults until the start-up call returns.
     */
    private val _uiModel = MutableStateFlow(
        PurchaseUiModel(
            selectedPlanName = planName,
            selectedPlanDuration = durationLabel,
            selectedPlanDurationType = durationType
        )
    )
    val uiModel: StateFlow<PurchaseUiModel> = _uiModel.asStateFlow()

    init {
        initPurchase()
    }

    private fun initPurchase() {
        viewModelScope.launch {
            // Loading is set before the suspending call so observers see progress; on failure the
            // plan fields stay as they were and only the state becomes Failed.
            _uiModel.value = _uiModel.value.copy(purchaseInitState = UiState.Loading)

            when (val result = repository.initPurchase(traccarDeviceId, planId)) {
                is Either.Success -> {
                    val data = result.data
                    _uiModel.value = _uiModel.value.copy(
                        trackingNumber = data.trackingNumber,
                        amount = data.amount,
                        daysAdded = data.daysAdded,
                        redirectUrl = data.redirectUrl,
                        isExtension = data.wasExtension,
                        purchaseInitState = UiState.Success(data)
                    )
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(
                        purchaseInitState = UiState.Failed(result.error)
                    )
                }
            }
        }
    }

    /**
     * Opens the payment gateway URL.
     */
    fun openPaymentUrl() {
        val url = _uiModel.value.redirectUrl
        // An empty URL means start-up has not succeeded, so the call is ignored.
        if (url.isEmpty()) return

        // Setting the status state back to Uninitialized clears an earlier Failed result, so a new
        // check starts from a clean state.
        _uiModel.value = _uiModel.value.copy(
            hasPaymentStarted = true,
            purchaseStatusState = UiState.Uninitialized
        )

        linkHandler.openLink(url)
    }

    /**
     * Verifies payment status with the backend.
     */
    fun checkStatus() {
        val tracking = _uiModel.value.trackingNumber
        if (tracking.isEmpty()) return
        // Blocks overlapping status requests. viewModelScope launches on Main.immediate, so
        // Loading is written before checkStatus returns and a second tap sees it.
        if (_uiModel.value.purchaseStatusState is UiState.Loading) return

        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(purchaseStatusState = UiState.Loading)

            when (val result = repository.getPurchaseStatus(tracking)) {
                is Either.Success -> {
                    val data = result.data
                    // Any status other than exactly "paid" is treated as a failure with a fixed
                    // message; it is not polled again.
                    if (data.status == "paid") {
                        _uiModel.value = _uiModel.value.copy(
                            subscriptionStartAt = data.subscriptionStartAt,
                            subscriptionEndAt = data.subscriptionEndAt,
                            subscriptionDaysRemaining = data.subscriptionDaysRemaining,
                            subscriptionDurationLabel = "${_uiModel.value.daysAdded} روز",
                            purchaseStatusState = UiState.Success(data)
                        )
                    } else {
                        _uiModel.value = _uiModel.value.copy(
                            purchaseStatusState = UiState.Failed(ErrorModel.Message("پرداخت ناموفق"))
                        )
                    }
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(
                        purchaseStatusState = UiState.Failed(result.error)
                    )
                }
            }
        }
    }

    /**
     * Resets state to try again.
     */
    fun retryPayment() {
        // Reopens the same redirect URL without starting a new purchase, so the tracking number
        // stays the same.
        openPaymentUrl()
    }
}

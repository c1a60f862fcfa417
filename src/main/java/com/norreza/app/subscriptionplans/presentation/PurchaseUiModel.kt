/*
 * Holds the screen state of a plan purchase: the chosen plan, payment details and the resulting
 * subscription dates. Two UiState values track the init request and the status request.
 */
package com.norreza.app.subscriptionplans.presentation

import com.norreza.app.common.UiState
import com.norreza.app.subscriptionplans.data.model.PurchaseInitResponse
import com.norreza.app.subscriptionplans.data.model.PurchaseStatusResponse

/**
 * Every field has a default, so PurchaseUiModel() is a blank state with both request states
 * Uninitialized. As a data class, it is updated through copy.
 */
data class PurchaseUiModel(
    val trackingNumber: String = "",
    val amount: Long = 0L,
    val daysAdded: Int = 0,
    val redirectUrl: String = "",
    val selectedPlanName: String = "",
    val selectedPlanDuration: String = "",
    val selectedPlanDurationType: String = "",
    val isExtension: Boolean = false,
    val hasPaymentStarted: Boolean = false,
    val purchaseInitState: UiState<PurchaseInitResponse> = UiState.Uninitialized,
    val subscriptionStartAt: String = "",
    val subscriptionEndAt: String = "",
    val subscriptionDaysRemaining: Int = 0,
    val subscriptionDurationLabel: String = "",
    val purchaseStatusState: UiState<PurchaseStatusResponse> = UiState.Uninitialized,
)

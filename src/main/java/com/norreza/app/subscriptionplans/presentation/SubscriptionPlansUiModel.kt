/*
 * Holds the plan-list screen state: load states for plans and devices, plus whether the
 * device-picker sheet shows and which plan waits for a device.
 */
package com.norreza.app.subscriptionplans.presentation

import com.norreza.app.common.UiState
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan

data class SubscriptionPlansUiModel(
    val plansState: UiState<List<SubscriptionPlan>> = UiState.Uninitialized,
    val devicesState: UiState<List<DeviceEntity>> = UiState.Uninitialized,
    val showDeviceSheet: Boolean = false,
    val pendingPlan: SubscriptionPlan? = null,
)

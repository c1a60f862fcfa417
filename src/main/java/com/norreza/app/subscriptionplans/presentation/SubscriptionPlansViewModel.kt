/*
 * Keeps the subscription plans screen state in one StateFlow, which two coroutines started at
 * construction update independently. One loads plans from the repository, moving through Loading
 * and then Success or Failed. The other mirrors the local devices flow. The sheet functions set or
 * clear a device sheet flag together with the chosen plan.
 */
package com.norreza.app.subscriptionplans.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.UiState
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.subscriptionplans.data.repository.SubscriptionPlanRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan

class SubscriptionPlansViewModel(
    private val repository: SubscriptionPlanRepository,
    private val deviceLocalDataSource: DeviceLocalDataSource
) : ViewModel() {

    private val _uiModel = MutableStateFlow(SubscriptionPlansUiModel())
    val uiModel: StateFlow<SubscriptionPlansUiModel> = _uiModel.asStateFlow()

    init {
        load()
        collectDevices()
    }

    /**
     * Each call starts a new load and does not cancel one still running, so whichever result
     * arrives last decides plansState.
     */
    fun retry() {
        load()
    }

    fun showDeviceSheet(plan: SubscriptionPlan) {
        _uiModel.value = _uiModel.value.copy(showDeviceSheet = true, pendingPlan = plan)
    }

    fun dismissDeviceSheet() {
        // Clearing pendingPlan together with the flag stops a dismissed sheet from keeping a stale
        // plan.
        _uiModel.value = _uiModel.value.copy(showDeviceSheet = false, pendingPlan = null)
    }

    private fun load() {
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(
                plansState = UiState.Loading
            )
            when (val result = repository.getPlans()) {
                is Either.Success -> _uiModel.value = _uiModel.value.copy(
                    plansState = UiState.Success(result.data)
                )
                is Either.Failure -> _uiModel.value = _uiModel.value.copy(
                    plansState = UiState.Failed(result.error)
                )
            }
        }
    }

    private fun collectDevices() {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime. Each emission replaces only devicesState and
            // copies every other field as it is.
            deviceLocalDataSource.devicesFlow().collect { devices ->
                _uiModel.value = _uiModel.value.copy(
                    devicesState = UiState.Success(devices)
                )
            }
        }
    }

}

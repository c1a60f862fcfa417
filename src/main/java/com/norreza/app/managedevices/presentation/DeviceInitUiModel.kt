/*
 * Holds the immutable screen state for device initialization, combining the catalog load state,
 * device details, run phase and per-command progress.
 */
package com.norreza.app.managedevices.presentation

import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults describe a screen before loading: catalog Uninitialized, phase LOADING, no
 * commands, zero indices and no failure. Changes are made by copy.
 */
data class DeviceInitUiModel(
  val catalogState: UiState<GpsDeviceCatalogResponse> = UiState.Uninitialized,
  val deviceName: String = "",
  val trackerSim: String = "",
  val phase: InitRunPhase = InitRunPhase.LOADING,
  val commandItems: ImmutableList<InitCommandProgressItem> = persistentListOf(),
  val currentCommandIndex: Int = 0,
  val currentStepIndex: Int = 0,
  val delaySecondsRemaining: Int = 0,
  val failureMessage: String? = null,
  val isRunning: Boolean = false,
  val isSmsPermissionGranted: Boolean = false,
)

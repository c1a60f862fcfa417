/*
 * Holds all screen state for managing devices in one value. It covers the device list with its
 * icon keys, the delete and add request states, and the delete dialog's target. It also holds the
 * add-device form inputs with the GPS device list, a selected icon and a cached phone number.
 * Flags for device init navigation, a free-trial check and an add confirmation complete it. Every
 * field has a default, so a no-argument instance is a complete starting state.
 */
package com.norreza.app.managedevices.presentation

import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceResponse
import com.norreza.app.managedevices.data.model.DeviceResponse
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * All properties are vals, so each change is made with copy, which leaves earlier instances as
 * they were.
 */
data class ManageDevicesUiModel(
    val devicesState: UiState<List<DeviceResponse>> = UiState.Uninitialized,
    val deviceIconKeys: ImmutableMap<Int, String> = persistentMapOf(),

    // delete / add request state
    val deleteState: UiState<Unit> = UiState.Uninitialized,
    val addState: UiState<Unit> = UiState.Uninitialized,

    // delete dialog
    val showDeleteDialog: Boolean = false,
    val pendingDeleteId: Int? = null,
    val pendingDeleteName: String = "",

    // add device sheet
    val showAddSheet: Boolean = false,
    val gpsDevicesState: UiState<List<GpsDeviceResponse>> = UiState.Uninitialized,
    val addDeviceName: String = "",
    val addDeviceImei: String = "",
    val addDeviceSim: String = "",
    val addDeviceModelSlug: String = "",

    // user-selected icon
    val selectedIconKey: String = "directions_car",

    // cached values
    val cachedUserPhone: String = "",

    // device init flow
    val pendingDeviceInit: DeviceInitNavigation? = null,
    val showFreeTrialDialog: Boolean = false,
    val freeTrialCheckState: UiState<Unit> = UiState.Uninitialized,

    // Show dialog asking user to confirm adding device
    val showAddDeviceConfirmDialog: Boolean = false
)

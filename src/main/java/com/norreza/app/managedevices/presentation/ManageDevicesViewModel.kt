/*
 * Holds the device-management screen state in one immutable ManageDevicesUiModel, published as a
 * read-only StateFlow and rebuilt from repository results. Each update copies the current model
 * and changes only its own fields: device list and icon keys, the delete dialog and result, the
 * add-device form, the GPS model catalog, the free-trial check and the pending navigation event.
 * Deleting runs showDeleteDialog, then confirmDelete. Adding runs openAddSheet, then form edits,
 * then submitAddDevice, which checks free-trial status before creating, while confirmFreeTrial
 * resumes after the trial dialog. A successful delete or create reloads the list.
 */
package com.norreza.app.managedevices.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.UiState
import com.norreza.app.managedevices.data.model.CreateDeviceRequest
import com.norreza.app.managedevices.data.repository.ManageDevicesRepository
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ManageDevicesViewModel(
    private val repository: ManageDevicesRepository,
) : ViewModel() {

    /**
     * Sole mutable source of screen state. Every method reads the latest value and writes back a
     * copy, so fields set by other coroutines survive.
     */
    private val _uiModel = MutableStateFlow(ManageDevicesUiModel())
    val uiModel: StateFlow<ManageDevicesUiModel> = _uiModel.asStateFlow()

    /**
     * Both loads run as separate coroutines and may finish in either order. Each one writes only
     * its own fields.
     */
    init {
        loadDevices()
        loadCachedUserPhone()
    }

    /**
     * A null phone leaves the previous cachedUserPhone as it is. openAddSheet calls this again to
     * refresh the value whenever the sheet opens.
     */
    private fun loadCachedUserPhone() {
        viewModelScope.launch {
            val phone = repository.getCachedUserPhone()
            if (phone != null) {
                _uiModel.value = _uiModel.value.copy(cachedUserPhone = phone)
            }
        }
    }

    fun loadDevices() {
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(devicesState = UiState.Loading)

            when (val result = repository.getDevices()) {
                is Either.Success -> {
                    // Builds a device-id-to-icon-key map by asking the repository once per device.
                    // For example, ids 3 and 7 give {3 to key of 3, 7 to key of 7}, and if an id
                    // repeats, associate keeps the last entry.
                    val iconMap = result.data
                        .associate { device ->
                            device.id to repository.getDeviceIconKey(device.id)
                        }
                        .toImmutableMap()
                    _uiModel.value = _uiModel.value.copy(
                        devicesState = UiState.Success(result.data),
                        deviceIconKeys = iconMap
                    )
                }

                is Either.Failure -> {
                    // On failure, deviceIconKeys keeps its earlier map.
                    _uiModel.value = _uiModel.value.copy(
                        devicesState = UiState.Failed(result.error)
                    )
                }
            }
        }
    }

    // Delete logic
    fun showDeleteDialog(id: Int, name: String) {
        // Stores the target so that confirmDelete can act on it after the dialog closes.
        _uiModel.value = _uiModel.value.copy(
            showDeleteDialog = true,
            pendingDeleteId = id,
            pendingDeleteName = name,
        )
    }

    fun dismissDeleteDialog() {
        // Clearing pendingDeleteId makes a later confirmDelete do nothing.
        _uiModel.value = _uiModel.value.copy(
            showDeleteDialog = false,
            pendingDeleteId = null,
            pendingDeleteName = "",
        )
    }

    fun confirmDelete() {
        // With no pending id, nothing is launched.
        val deviceId = _uiModel.value.pendingDeleteId ?: return

        viewModelScope.launch {
            // Hides the dialog but leaves pendingDeleteId set. Only dismissDeleteDialog clears it.
            _uiModel.value = _uiModel.value.copy(
                deleteState = UiState.Loading,
                showDeleteDialog = false,
            )

            when (val result = repository.deleteDevice(deviceId)) {
                is Either.Success -> {
                    _uiModel.value = _uiModel.value.copy(
                        deleteState = UiState.Success(Unit),
                    )
                    // Reloading lets the deleted device drop out of devicesState.
                    loadDevices()
                }

                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(
                        deleteState = UiState.Failed(result.error),
                    )
                }
            }
        }
    }

    // Add device sheet logic
    fun openAddSheet() {
        _uiModel.value = _uiModel.value.copy(showAddSheet = true)
        // The phone and the model catalog are fetched again on every open.
        loadCachedUserPhone()
        loadGpsDevices()
    }

    fun closeAddSheet() {
        // Form fields are not reset here, so reopening the sheet shows the earlier input.
        _uiModel.value = _uiModel.value.copy(
            showAddSheet = false,
            showAddDeviceConfirmDialog = false,
        )
    }

    fun requestAddDeviceConfirm() {
        _uiModel.value = _uiModel.value.copy(showAddDeviceConfirmDialog = true)
    }

    fun dismissAddDeviceConfirm() {
        _uiModel.value = _uiModel.value.copy(showAddDeviceConfirmDialog = false)
    }

    fun confirmAddDevice() {
        _uiModel.value = _uiModel.value.copy(showAddDeviceConfirmDialog = false)
        // submitAddDevice launches its own coroutine, so this returns at once.
        submitAddDevice()
    }

    fun loadGpsDevices() {
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(gpsDevicesState = UiState.Loading)

            when (val result = repository.getGpsDevices()) {
                is Either.Success -> {
                    // Sorts by sortOrder ascending, and an empty catalog gives an empty default
                    // slug. The current slug is kept only if it is still in the catalog. For
                    // example, slug "x" with a catalog of [a, b] becomes "a".
                    val sorted = result.data.sortedBy { it.sortOrder }
                    val defaultSlug = sorted.firstOrNull()?.slug ?: ""
                    _uiModel.value = _uiModel.value.copy(
                        gpsDevicesState = UiState.Success(sorted),
                        addDeviceModelSlug = _uiModel.value.addDeviceModelSlug
                            .takeIf { slug -> sorted.any { it.slug == slug } }
                            ?: defaultSlug,
                    )
                }

                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(
                        gpsDevicesState = UiState.Failed(result.error),
                    )
                }
            }
        }
    }

    fun onAddNameChange(value: String) {
        _uiModel.value = _uiModel.value.copy(addDeviceName = value)
    }

    fun onAddImeiChange(value: String) {
        _uiModel.value = _uiModel.value.copy(addDeviceImei = value)
    }

    fun onAddSimChange(value: String) {
        _uiModel.value = _uiModel.value.copy(addDeviceSim = value)
    }

    fun onAddModelChange(slug: String) {
        val currentModel = _uiModel.value
        // The catalog is only available once gpsDevicesState is Success. Before that, both
        // identifiers fall back to "IMEI".
        val catalog = (currentModel.gpsDevicesState as? UiState.Success)?.value
        val oldIdentifier = catalog
            ?.firstOrNull { it.slug == currentModel.addDeviceModelSlug }
            ?.identifier ?: "IMEI"
        val newIdentifier = catalog
            ?.firstOrNull { it.slug == slug }
            ?.identifier ?: "IMEI"
        // Clears the IMEI field only when the identifier kind changes. Two models that both use
        // "IMEI" keep the typed value, while switching to a model with a different identifier
        // empties it.
        _uiModel.value = _uiModel.value.copy(
            addDeviceModelSlug = slug,
            addDeviceImei = if (oldIdentifier != newIdentifier) "" else currentModel.addDeviceImei,
        )
    }

    fun onAddIconChange(value: String) {
        _uiModel.value = _uiModel.value.copy(selectedIconKey = value)
    }

    fun submitAddDevice() {
        viewModelScope.launch {
            // The free-trial check uses the IMEI as it stands at this moment.
            val model = _uiModel.value
            // Resets addState so an earlier failure stops showing while the new attempt runs.
            _uiModel.value = _uiModel.value.copy(
                addState = UiState.Uninitialized,
                freeTrialCheckState = UiState.Loading,
            )

            when (val result = repository.getFreeTrialStatus(model.addDeviceImei)) {
                is Either.Success -> {
                    _uiModel.value = _uiModel.value.copy(freeTrialCheckState = UiState.Uninitialized)
                    // Creation waits here until confirmFreeTrial is called.
                    if (result.data.canOfferFreeTrial) {
                        _uiModel.value = _uiModel.value.copy(showFreeTrialDialog = true)
                    } else {
                        createDeviceInternal()
                    }
                }
                is Either.Failure -> {
                    // A failed trial check still goes on to normal creation.
                    _uiModel.value = _uiModel.value.copy(freeTrialCheckState = UiState.Uninitialized)
                    // Proceed with normal creation if trial check fails
                    createDeviceInternal()
                }
            }
        }
    }

    fun confirmFreeTrial() {
        _uiModel.value = _uiModel.value.copy(showFreeTrialDialog = false)
        viewModelScope.launch {
            createDeviceInternal()
        }
    }

    private suspend fun createDeviceInternal() {
        // The model is read after Loading is set, so the request uses the latest form values,
        // including edits made while the trial dialog was open.
        _uiModel.value = _uiModel.value.copy(addState = UiState.Loading)
        val model = _uiModel.value

        val request = CreateDeviceRequest(
            name = model.addDeviceName,
            uniqueId = model.addDeviceImei,
            phone = model.addDeviceSim,
            model = model.addDeviceModelSlug,
        )

        when (val result = repository.createDevice(request)) {
            is Either.Success -> {
                val device = result.data
                // The icon and selection are saved under the server-assigned id before state
                // changes.
                repository.saveDeviceIconKey(device.id, model.selectedIconKey)
                repository.saveSelectedDeviceId(device.id)

                // Resets the form to its defaults, with "directions_car" as the icon. If the
                // returned device has no model, the navigation event falls back to the submitted
                // slug.
                _uiModel.value = _uiModel.value.copy(
                    addState = UiState.Uninitialized,
                    showAddSheet = false,
                    addDeviceName = "",
                    addDeviceImei = "",
                    addDeviceSim = "",
                    addDeviceModelSlug = "",
                    selectedIconKey = "directions_car",
                    pendingDeviceInit = DeviceInitNavigation(
                        deviceId = device.id,
                        modelSlug = device.model ?: model.addDeviceModelSlug,
                    ),
                )
                // Reloads so that the new device and its saved icon key appear.
                loadDevices()
            }

            is Either.Failure -> {
                // The form keeps its values so the user can correct them and submit again.
                _uiModel.value = _uiModel.value.copy(
                    addState = UiState.Failed(result.error),
                )
            }
        }
    }

    /**
     * pendingDeviceInit is a one-shot event, so whoever handles it must clear it or it fires
     * again.
     */
    fun clearPendingDeviceInit() {
        _uiModel.value = _uiModel.value.copy(pendingDeviceInit = null)
    }

    fun retry() {
        // Only the device list reloads; the catalog and delete or add states stay as they are.
        loadDevices()
    }
}

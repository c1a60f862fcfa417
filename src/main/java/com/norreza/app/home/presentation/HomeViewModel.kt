/*
 * Drives the home screen. It bootstraps a session by loading the user, the cached device list and
 * the selected device, then loads home data for that device through a cache-and-fetch helper. All
 * state lives in one HomeUiModel flow, and every method updates it by copy. While the selected
 * device still needs initialization, home data is withheld and pendingDeviceInit is set instead. A
 * repository device flow and a 30-second loop keep the screen current, but device flow emissions
 * only take effect after bootstrapSession has finished.
 */
package com.norreza.app.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.common.loadWithScreenCache
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.data.repository.HomeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * This is the gap between periodic home data refreshes; the first refresh also waits this long
 * after construction.
 */
private const val AUTO_REFRESH_INTERVAL_MS = 30_000L

class HomeViewModel(
    internal val repository: HomeRepository,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * It is internal so the extension functions in this package can read and replace the state.
     */
    internal val _uiModel = MutableStateFlow(HomeUiModel())
    val uiModel: StateFlow<HomeUiModel> = _uiModel.asStateFlow()

    // Device flow emissions are ignored until the session bootstrap has finished.
    private val acceptDevicesFlowUpdates = MutableStateFlow(false)

    /**
     * The refresh loop and both collectors run in viewModelScope, so they stop when the ViewModel
     * is cleared.
     */
    init {
        startAutoRefresh()

        preferencesManager.hasUnreadNotificationsFlow()
            .onEach { has ->
                _uiModel.value = _uiModel.value.copy(hasUnreadNotifications = has)
            }
            .launchIn(viewModelScope)

        repository.devicesFlow()
            .onEach {
                // Emissions that arrive before the bootstrap ends are dropped, not queued. An
                // accepted emission ignores its value and rereads the local list.
                if (acceptDevicesFlowUpdates.value) {
                    refreshDevicesWithLiveStatus()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs the startup steps in order inside one coroutine: user, cached devices, selected device
     * with its home data, then the remote device comparison. Device flow updates are off for the
     * whole run so they cannot interleave with these steps.
     */
    fun bootstrapSession(forceRemoteSync: Boolean) {
        viewModelScope.launch {
            // The flag is reset first so that a second bootstrap also blocks flow updates while it
            // runs.
            acceptDevicesFlowUpdates.value = false

            // A forced sync wipes the device-related state and the local device cache, so the
            // remaining steps start from empty device data.
            if (forceRemoteSync) {
                _uiModel.value = _uiModel.value.copy(
                    homeState = UiState.Uninitialized,
                    devicesState = UiState.Uninitialized,
                    selectedDeviceId = null,
                    pendingDeviceInit = null
                )
                repository.clearLocalDeviceCache()
            }

            getMeInternal()
            hydrateDevicesState()
            loadPersistedDeviceInternal()
            // This runs last, once a selection exists, so a remote change can be reconciled
            // against it.
            refreshRemoteDevicesIfChanged()

            acceptDevicesFlowUpdates.value = true
        }
    }

    /**
     * Snapshots the local list and fetches the remote one. Only when they differ does it reread
     * the local cache and update state from that reread, not from the remote result. A failure in
     * any of the three reads ends it without a state change.
     */
    private suspend fun refreshRemoteDevicesIfChanged() {
        val before = when (val local = repository.getLocalDevices()) {
            is Either.Success -> local.data
            is Either.Failure -> return
        }
        val remote = when (val result = repository.getRemoteDevices()) {
            is Either.Success -> result.data
            is Either.Failure -> return
        }
        // For example, the same devices in another order compare equal, because snapshots are
        // sorted by id, while a renamed device counts as a change.
        if (!devicesChanged(before, remote)) return

        val after = when (val local = repository.getLocalDevices()) {
            is Either.Success -> local.data
            is Either.Failure -> return
        }
        reconcileSelectedDeviceAfterSync(after)
        onDevicesCacheUpdated(after)
    }

    /**
     * Fixes only the persisted selection. An empty list clears it, and a selected id no longer
     * present is replaced by the first device's id. A missing selection, or one still present, is
     * left alone; onDevicesCacheUpdated, called next, updates the UI state.
     */
    private suspend fun reconcileSelectedDeviceAfterSync(devices: List<DeviceResponse>) {
        val selectedId = repository.getSelectedDeviceId()
        when {
            devices.isEmpty() -> preferencesManager.clearSelectedDeviceId()
            selectedId != null && devices.none { it.id == selectedId } ->
                repository.saveSelectedDeviceId(devices.first().id)
        }
    }

    private fun devicesChanged(
        before: List<DeviceResponse>,
        after: List<DeviceResponse>,
    ): Boolean = deviceSnapshot(before) != deviceSnapshot(after)

    /**
     * Reduces each device to id, name, uniqueId, phone, model and initCompletedAt, and sorts the
     * rows by id. Only these fields count as a change, and list order does not.
     */
    private fun deviceSnapshot(devices: List<DeviceResponse>): List<List<Any?>> =
        devices.map { d ->
            listOf(d.id, d.name, d.uniqueId, d.phone, d.model, d.initCompletedAt)
        }.sortedBy { it[0] as Int }

    /**
     * A failed local read leaves the state unchanged.
     */
    private fun refreshDevicesWithLiveStatus() {
        viewModelScope.launch {
            val local = repository.getLocalDevices()
            if (local is Either.Success) {
                onDevicesCacheUpdated(local.data)
            }
        }
    }

    /**
     * Applies the first case that fits: an empty list, a selection no longer present, no selection
     * yet, or an ordinary update. Only the last case sets devicesState synchronously and checks
     * pending initialization. The first two launch coroutines, so their changes land after this
     * returns.
     */
    private fun onDevicesCacheUpdated(devices: List<DeviceResponse>) {
        // With no devices, the selection, home data and pending initialization are all cleared,
        // and the list shows as empty.
        if (devices.isEmpty()) {
            viewModelScope.launch {
                preferencesManager.clearSelectedDeviceId()
                _uiModel.value = _uiModel.value.copy(
                    selectedDeviceId = null,
                    devicesState = UiState.Success(emptyList()),
                    homeState = UiState.Uninitialized,
                    pendingDeviceInit = null
                )
            }
            return
        }

        val selectedId = _uiModel.value.selectedDeviceId
        // For example, with selection 7 and list [3, 5], the selection moves to 3, is persisted,
        // and home data reloads for 3.
        if (selectedId != null && devices.none { it.id == selectedId }) {
            viewModelScope.launch {
                val fallback = devices.first()
                repository.saveSelectedDeviceId(fallback.id)
                _uiModel.value = _uiModel.value.copy(
                    selectedDeviceId = fallback.id,
                    devicesState = UiState.Success(devices)
                )
                loadHomeDataInternal()
            }
            return
        }

        // With no selection yet, loadPersistedDevice picks the persisted or first device and loads
        // its home data; devicesState is not set here.
        if (selectedId == null && devices.isNotEmpty()) {
            loadPersistedDevice()
            return
        }

        _uiModel.value = _uiModel.value.copy(devicesState = UiState.Success(devices))
        syncPendingDeviceInit(devices)
    }

    /**
     * Derives pendingDeviceInit from the selected device in the given list. A non-blank
     * initCompletedAt means initialization is done; otherwise the device's model yields a pending
     * entry and home data is reset. A selection that is absent from the list changes nothing.
     */
    private fun syncPendingDeviceInit(devices: List<DeviceResponse>) {
        val deviceId = _uiModel.value.selectedDeviceId ?: return
        val device = devices.firstOrNull { it.id == deviceId } ?: return
        if (!device.initCompletedAt.isNullOrBlank()) {
            // Home data reloads only on the change from pending to done, so repeated emissions for
            // an initialized device trigger no loads.
            if (_uiModel.value.pendingDeviceInit != null) {
                _uiModel.value = _uiModel.value.copy(pendingDeviceInit = null)
                loadHomeData()
            }
            return
        }
        // A device without a model (null or blank) leaves the UI unchanged here, unlike
        // applyPendingInitOrLoad, which reports a failure.
        val model = device.model?.takeIf { it.isNotBlank() } ?: return
        _uiModel.value = _uiModel.value.copy(
            pendingDeviceInit = PendingDeviceInit(
                deviceId = device.id,
                deviceName = device.name,
                modelSlug = model
            ),
            homeState = UiState.Uninitialized
        )
    }

    /**
     * Returns true when the caller must not load home data: the device needs initialization, so a
     * pending entry is set, or it has no model, so a failure is shown. Returns false when the
     * repository does not know the device or the device is already initialized; the latter also
     * clears any pending entry.
     */
    private suspend fun applyPendingInitOrLoad(deviceId: Int): Boolean {
        val device = repository.getDevice(deviceId) ?: return false
        if (!device.initCompletedAt.isNullOrBlank()) {
            _uiModel.value = _uiModel.value.copy(pendingDeviceInit = null)
            return false
        }

        val model = device.model
        if (model.isNullOrBlank()) {
            _uiModel.value = _uiModel.value.copy(
                homeState = UiState.Failed(ErrorModel.Message("مدل دستگاه یافت نشد")),
                pendingDeviceInit = null
            )
            return true
        }

        _uiModel.value = _uiModel.value.copy(
            pendingDeviceInit = PendingDeviceInit(
                deviceId = device.id,
                deviceName = device.name,
                modelSlug = model
            ),
            homeState = UiState.Uninitialized
        )
        return true
    }

    /**
     * Reuses the forced bootstrap, so cached devices and selection state are discarded before
     * everything reloads.
     */
    fun refreshAfterImpersonation() {
        bootstrapSession(forceRemoteSync = true)
    }

    /**
     * Shows the cached list only when the read succeeds and the list is non-empty; otherwise the
     * earlier devicesState stays.
     */
    private suspend fun hydrateDevicesState() {
        val local = repository.getLocalDevices()
        if (local is Either.Success && local.data.isNotEmpty()) {
            _uiModel.value = _uiModel.value.copy(devicesState = UiState.Success(local.data))
            syncPendingDeviceInit(local.data)
        }
    }

    private fun getMe() {
        viewModelScope.launch { getMeInternal() }
    }

    /**
     * Shows the cached user first, then overwrites it with the server response. A failed request
     * keeps the cached values, or the empty defaults when there was no cached user.
     */
    private suspend fun getMeInternal() {
        repository.getCachedUser()?.let { cached ->
            _uiModel.value = _uiModel.value.copy(
                userPhone = cached.phone,
                userName = cached.fullName
            )
        }

        when (val result = repository.getMe()) {
            is Either.Success -> {
                val user = result.data
                _uiModel.value = _uiModel.value.copy(
                    userPhone = user.phone,
                    userName = user.fullName
                )
            }

            is Either.Failure -> Unit
        }
    }

    /**
     * Picks the device to show: the persisted id if there is one, otherwise the first cached
     * device, otherwise the first remote one. A newly picked device is persisted and selected
     * before its home data loads. If no device is found anywhere, nothing changes.
     */
    private suspend fun loadPersistedDeviceInternal() {
        val selectedId = repository.getSelectedDeviceId()
        if (selectedId != null) {
            _uiModel.value = _uiModel.value.copy(selectedDeviceId = selectedId)
            loadHomeDataInternal()
            return
        }

        val devicesResult = repository.getLocalDevices()
        val device = when {
            devicesResult is Either.Success && devicesResult.data.isNotEmpty() ->
                devicesResult.data.first()
            else -> {
                when (val remote = repository.getRemoteDevices()) {
                    is Either.Success -> remote.data.firstOrNull()
                    is Either.Failure -> null
                }
            }
        }

        if (device != null) {
            // The list the device came from reaches devicesState too: on a first start the remote
            // fallback fills a cache that was empty when the bootstrap hydrated it.
            hydrateDevicesState()
            repository.saveSelectedDeviceId(device.id)
            _uiModel.value = _uiModel.value.copy(selectedDeviceId = device.id)
            loadHomeDataInternal()
        }
    }

    private fun loadPersistedDevice() {
        viewModelScope.launch { loadPersistedDeviceInternal() }
    }

    fun loadHomeData() {
        viewModelScope.launch { loadHomeDataInternal() }
    }

    /**
     * Needs a selected device. It goes on to refreshHomeData only when applyPendingInitOrLoad
     * returns false, and refreshHomeData runs that check again, so the repository is asked for the
     * device twice per load.
     */
    internal suspend fun loadHomeDataInternal() {
        val deviceId = _uiModel.value.selectedDeviceId ?: return
        if (applyPendingInitOrLoad(deviceId)) return
        refreshHomeData()
    }

    /**
     * This is also the auto-refresh entry point, so it stops at a pending initialization before it
     * reaches the repository. Otherwise each state that loadWithScreenCache emits is copied into
     * the model together with its refreshing and stale flags.
     */
    private suspend fun refreshHomeData() {
        val deviceId = _uiModel.value.selectedDeviceId ?: return
        if (_uiModel.value.pendingDeviceInit != null) return
        if (applyPendingInitOrLoad(deviceId)) return

        loadWithScreenCache(
            getCached = { repository.getCachedHomeData(deviceId) },
            fetch = { repository.getHomeData(deviceId) },
            onEmit = { state, isRefreshing, isStale ->
                _uiModel.value = _uiModel.value.copy(
                    homeState = state,
                    isRefreshing = isRefreshing,
                    isOfflineStale = isStale
                )
                if (state is UiState.Success) {
                    // The showcase check reads a preference through a suspend call, so it runs in
                    // its own coroutine. It may start once per successful emission, and its own
                    // guards stop repeats.
                    viewModelScope.launch { maybeShowRemoteShowcase() }
                }
            }
        )
    }

    /**
     * Loops for the ViewModel's lifetime. Each pass calls refreshHomeData, which returns at once
     * when no device is selected.
     */
    private fun startAutoRefresh() {
        viewModelScope.launch {
            while (true) {
                delay(AUTO_REFRESH_INTERVAL_MS)
                fetchData()
            }
        }
    }

    private suspend fun fetchData() {
        refreshHomeData()
    }

    fun toggleFavorite() {
        val current = _uiModel.value.isFavorite
        _uiModel.value = _uiModel.value.copy(isFavorite = !current)
    }

    /**
     * The device list is loaded only when it was never loaded. With no selection it shows an empty
     * list without a read; otherwise fetchDevices reads the cache.
     */
    fun openDrawer() {
        _uiModel.value = _uiModel.value.copy(isDrawerOpen = true)
        if (_uiModel.value.devicesState is UiState.Uninitialized) {
            if (_uiModel.value.selectedDeviceId == null) {
                _uiModel.value = _uiModel.value.copy(
                    devicesState = UiState.Success(emptyList())
                )
            } else {
                fetchDevices()
            }
        }
    }

    fun closeDrawer() {
        _uiModel.value = _uiModel.value.copy(isDrawerOpen = false)
    }

    /**
     * The state change and home data load do not wait for the id to be persisted, since the save
     * runs in a separate coroutine.
     */
    fun selectDevice(deviceId: Int) {
        viewModelScope.launch {
            repository.saveSelectedDeviceId(deviceId)
        }
        _uiModel.value = _uiModel.value.copy(
            selectedDeviceId = deviceId,
            isDrawerOpen = false
        )
        loadHomeData()
    }

    fun onSmsPermissionGranted() {
        _uiModel.value = _uiModel.value.copy(isSmsPermissionGranted = true)
    }

    fun onNotificationPermissionGranted() {
        _uiModel.value = _uiModel.value.copy(isNotificationPermissionGranted = true)
    }

    fun onSmsPermissionDenied() {
    }

    fun onNotificationPermissionDenied() {
    }

    /**
     * Shows the showcase only when it was never completed, is not already showing, and no device
     * awaits initialization. The completion flag is the first value of its preference flow.
     */
    internal suspend fun maybeShowRemoteShowcase() {
        val completed = preferencesManager.getHomeRemoteShowcaseCompleted().first()
        if (completed) return
        if (_uiModel.value.showRemoteShowcase) return
        if (_uiModel.value.pendingDeviceInit != null) return
        _uiModel.value = _uiModel.value.copy(showRemoteShowcase = true)
    }

    /**
     * The flag is persisted before the overlay hides, so later successful loads do not show it
     * again.
     */
    fun onRemoteShowcaseCompleted() {
        viewModelScope.launch {
            preferencesManager.setHomeRemoteShowcaseCompleted(true)
            _uiModel.value = _uiModel.value.copy(showRemoteShowcase = false)
        }
    }

    /**
     * Does nothing without a selection. It shows Loading, then the locally cached list or its
     * error, and never contacts the server.
     */
    fun fetchDevices() {
        if (_uiModel.value.selectedDeviceId == null) return
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(devicesState = UiState.Loading)
            when (val result = repository.getLocalDevices()) {
                is Either.Success -> {
                    _uiModel.value = _uiModel.value.copy(
                        devicesState = UiState.Success(result.data)
                    )
                }
                is Either.Failure -> _uiModel.value = _uiModel.value.copy(
                    devicesState = UiState.Failed(result.error)
                )
            }
        }
    }
}

/*
 * Keeps the command screen's state for the selected GPS device in a StateFlow, restores it from
 * local storage, refreshes it from the server and pushes the user's edits back. An init collector
 * watches the selected device id together with the device list. When an id and a model are both
 * present, it restores the device's saved state and starts a catalog load; otherwise it resets the
 * state to defaults. Each setter updates the flow and then calls persistCurrentSnapshot, which
 * saves locally, asks the widget to refresh and schedules a debounced server push. Mutable fields
 * shared by these coroutines decide when results are applied or discarded: loadedDeviceId,
 * suppressPersistence, catalogRequestId, the push job and the set of unpushed ids.
 */
package com.norreza.app.commands.data.repository

import com.norreza.app.commands.data.domain.CommandExecutionContext
import com.norreza.app.commands.data.domain.CommandExecutionResult
import com.norreza.app.commands.data.domain.OperationalCommandExecutor
import com.norreza.app.commands.data.local.DeviceCommandPersistence
import com.norreza.app.commands.data.model.CommandsState
import com.norreza.app.commands.data.model.DeviceCommandSnapshot
import com.norreza.app.commands.data.model.toApiState
import com.norreza.app.commands.data.model.toFeatureSnapshot
import com.norreza.app.common.Either
import com.norreza.app.common.widget.WidgetRefreshTrigger
import com.norreza.app.data.datasource.DeviceCommandsRemoteDataSource
import com.norreza.app.data.datasource.GpsDevicesRemoteDataSource
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.datasource.local.UserLocalDataSource
import com.norreza.app.data.local.cache.ScreenCacheKeys
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.getTyped
import com.norreza.app.data.local.cache.putTyped
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.session.ImpersonationSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class CommandsRepositoryImpl(
    private val gpsDevicesRemoteDataSource: GpsDevicesRemoteDataSource,
    private val deviceCommandsRemoteDataSource: DeviceCommandsRemoteDataSource,
    private val preferencesManager: PreferencesManager,
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val operationalCommandExecutor: OperationalCommandExecutor,
    private val screenSnapshotCache: ScreenSnapshotCache,
    private val widgetRefreshTrigger: WidgetRefreshTrigger,
    private val impersonationSession: ImpersonationSession,
) : CommandsRepository {

    /**
     * The value compared by distinctUntilChanged, so a device-list update that leaves the id,
     * model and name the same does not trigger a reload.
     */
    private data class CatalogSelection(
        val deviceId: Int?,
        val modelSlug: String?,
        val deviceName: String?,
    )

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and
     * Dispatchers.Main runs every launched block on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val _state = MutableStateFlow(CommandsState())
    override val state: StateFlow<CommandsState> = _state.asStateFlow()

    /**
     * The device whose state is held in _state. It is null when no device with a model is
     * selected, and then setters change the flow without saving anything.
     */
    private var loadedDeviceId: Int? = null
    /**
     * While true, persistCurrentSnapshot returns early. It is set only around assignments of
     * restored or server state.
     */
    private var suppressPersistence = false
    /**
     * The pending debounced push and the device it belongs to. A new push cancels the pending one
     * only for the same device, so a push for another device still completes.
     */
    private var remotePushJob: Job? = null
    private var remotePushDeviceId: Int? = null
    /**
     * Devices whose most recent push failed. Membership makes the next load push local state
     * instead of fetching the server copy.
     */
    private val unpushedDeviceIds = mutableSetOf<Int>()

    init {
        scope.launch {
            preferencesManager.selectedDeviceIdFlow()
                .combine(deviceLocalDataSource.devicesFlow()) { selectedId, devices ->
                    val device = selectedId?.let { id -> devices.firstOrNull { it.id == id } }
                    CatalogSelection(selectedId, device?.model, device?.name)
                }
                .distinctUntilChanged()
                .collect { selection ->
                    val deviceId = selection.deviceId
                    val slug = selection.modelSlug
                    // Clearing the selection also bumps catalogRequestId. A catalog load already
                    // in flight then fails its requestId check and cannot overwrite the reset
                    // catalogState.
                    if (deviceId == null || slug.isNullOrBlank()) {
                        loadedDeviceId = null
                        catalogRequestId++
                        _state.value = _state.value.copy(
                            selectedDeviceName = selection.deviceName,
                            activeCommands = emptyMap(),
                            sensorLevel = null,
                            speedLimit = DeviceCommandSnapshot.DEFAULT_SPEED_LIMIT,
                            movementDistance = DeviceCommandSnapshot.DEFAULT_MOVEMENT_DISTANCE,
                            smartAngle = DeviceCommandSnapshot.DEFAULT_SMART_ANGLE,
                            geofenceRadiusKm = "5",
                            authorizeAdminOptionalPhones = DeviceCommandSnapshot.DEFAULT_AUTHORIZE_ADMIN_OPTIONAL_PHONES,
                            catalogState = com.norreza.app.common.UiState.Uninitialized,
                        )
                    } else {
                        // Saved state is applied before the catalog load starts, so the controls
                        // show stored values while the catalog is still loading.
                        loadPersistedStateForDevice(deviceId, selection.deviceName)
                        scheduleCatalogLoad(slug)
                    }
                }
        }
    }

    /**
     * Falls back to the default values when nothing is saved for this device. The device name is
     * always taken from the current selection, not from storage.
     */
    private suspend fun loadPersistedStateForDevice(deviceId: Int, deviceName: String?) {
        loadedDeviceId = deviceId
        val persisted = DeviceCommandPersistence.loadForDevice(preferencesManager, deviceId)
        // State restored from storage must not be written back immediately.
        suppressPersistence = true
        try {
            _state.value = (
                persisted?.applyTo(_state.value)
                    ?: _state.value.copy(
                        activeCommands = emptyMap(),
                        sensorLevel = null,
                        speedLimit = DeviceCommandSnapshot.DEFAULT_SPEED_LIMIT,
                        movementDistance = DeviceCommandSnapshot.DEFAULT_MOVEMENT_DISTANCE,
                        smartAngle = DeviceCommandSnapshot.DEFAULT_SMART_ANGLE,
                        geofenceRadiusKm = "5",
                        authorizeAdminOptionalPhones = DeviceCommandSnapshot.DEFAULT_AUTHORIZE_ADMIN_OPTIONAL_PHONES,
                    )
                ).copy(selectedDeviceName = deviceName)
        } finally {
            suppressPersistence = false
        }
        // A restored list of more than two optional phones triggers one re-save of the state as
        // now held, both locally and remotely. persistSnapshot does not check suppressPersistence,
        // so the save is not blocked.
        if (persisted != null && persisted.authorizeAdminOptionalPhones.size > 2) {
            persistSnapshot(DeviceCommandSnapshot.fromState(state.value))
        }
        // Local state shows first; the server copy overwrites it when it arrives, unless this
        // device's last push failed: then the local state is pushed again instead.
        if (deviceId in unpushedDeviceIds) scheduleRemotePush(deviceId, DeviceCommandSnapshot.fromState(state.value))
        else scheduleRemoteCommandStateRefresh(deviceId, deviceName)
    }

    /**
     * A failure or a null payload leaves both storage and state untouched. A valid server copy is
     * saved locally even if the user has switched devices meanwhile.
     */
    private fun scheduleRemoteCommandStateRefresh(deviceId: Int, deviceName: String?) {
        scope.launch {
            val result = deviceCommandsRemoteDataSource.getCommandState(deviceId)
            val remote = when (result) {
                is Either.Success -> result.data?.toFeatureSnapshot() ?: return@launch
                is Either.Failure -> return@launch
            }
            DeviceCommandPersistence.saveForDevice(preferencesManager, deviceId, remote)
            // The server copy is applied only if this device is still the loaded one. For example,
            // if the user switched from 7 to 9 before the reply for 7 arrived, the reply updates
            // storage for 7 but not the screen.
            if (loadedDeviceId != deviceId) return@launch
            suppressPersistence = true
            try {
                _state.value = remote.applyTo(_state.value).copy(selectedDeviceName = deviceName)
            } finally {
                suppressPersistence = false
            }
            // The widget is refreshed only when the server copy was actually applied to the state.
            widgetRefreshTrigger.requestRefresh()
        }
    }

    /**
     * A generation counter for catalog loads. If load A takes 1 and a switch to B takes 2, A's
     * late reply sees 1 != 2 and is dropped.
     */
    private var catalogRequestId = 0

    private fun scheduleCatalogLoad(slug: String) {
        val requestId = catalogRequestId + 1
        catalogRequestId = requestId
        scope.launch {
            // A cached catalog is shown at once, with isCatalogRefreshing set, while the network
            // copy is fetched; without a cache the state shows Loading.
            val cached = screenSnapshotCache.getTyped(
                key = ScreenCacheKeys.commandsCatalog(slug),
                serializer = GpsDeviceCatalogResponse.serializer(),
            )
            if (cached != null) {
                _state.value = _state.value.copy(
                    catalogState = com.norreza.app.common.UiState.Success(cached),
                    isCatalogRefreshing = true,
                    isOfflineStale = false,
                )
            } else {
                _state.value = _state.value.copy(
                    catalogState = com.norreza.app.common.UiState.Loading,
                    isCatalogRefreshing = false,
                    isOfflineStale = false,
                )
            }
            // The fetch runs under NonCancellable, so it finishes even if the coroutine is
            // cancelled; a stale result is then filtered by the requestId check.
            val result = withContext(NonCancellable) {
                gpsDevicesRemoteDataSource.getGpsDeviceCatalog(slug)
            }
            // A newer load has started; drop this result.
            if (requestId != catalogRequestId) return@launch
            when (result) {
                is Either.Success -> {
                    screenSnapshotCache.putTyped(
                        key = ScreenCacheKeys.commandsCatalog(slug),
                        value = result.data,
                        serializer = GpsDeviceCatalogResponse.serializer(),
                    )
                    _state.value = _state.value.copy(
                        catalogState = com.norreza.app.common.UiState.Success(result.data),
                        isCatalogRefreshing = false,
                        isOfflineStale = false,
                    )
                }
                is Either.Failure -> {
                    // If the network fails but a cached catalog was shown, that catalog stays and
                    // is flagged as stale. The error is shown only when no cache existed.
                    if (cached != null) {
                        _state.value = _state.value.copy(isOfflineStale = true, isCatalogRefreshing = false)
                    } else {
                        _state.value = _state.value.copy(
                            catalogState = com.norreza.app.common.UiState.Failed(result.error),
                            isCatalogRefreshing = false,
                            isOfflineStale = false,
                        )
                    }
                }
            }
        }
    }

    override fun setCommandActive(code: String, active: Boolean) {
        _state.value = _state.value.copy(activeCommands = _state.value.activeCommands + (code to active))
        persistCurrentSnapshot()
    }

    /**
     * A non-null level marks SENSOR_SHOCK_ALARM as active. Null removes the key entirely rather
     * than storing false.
     */
    override fun setSensorLevel(level: Int?) {
        _state.value = _state.value.copy(
            sensorLevel = level,
            activeCommands = if (level == null) {
                _state.value.activeCommands - "SENSOR_SHOCK_ALARM"
            } else {
                _state.value.activeCommands + ("SENSOR_SHOCK_ALARM" to true)
            },
        )
        persistCurrentSnapshot()
    }

    /**
     * Setting a value also marks its alarm as active; likewise MOVEMENT_ALARM and SMART_ANGLE in
     * the next two setters. The geofence radius setter leaves activeCommands alone.
     */
    override fun setSpeedLimit(limit: Int) {
        _state.value = _state.value.copy(
            speedLimit = limit,
            activeCommands = _state.value.activeCommands + ("SPEED_ALARM" to true),
        )
        persistCurrentSnapshot()
    }

    override fun setMovementDistance(distanceMeters: Int) {
        _state.value = _state.value.copy(
            movementDistance = distanceMeters,
            activeCommands = _state.value.activeCommands + ("MOVEMENT_ALARM" to true),
        )
        persistCurrentSnapshot()
    }

    override fun setSmartAngle(angle: Int) {
        _state.value = _state.value.copy(
            smartAngle = angle,
            activeCommands = _state.value.activeCommands + ("SMART_ANGLE" to true),
        )
        persistCurrentSnapshot()
    }

    override fun setGeofenceRadiusKm(value: String) {
        _state.value = _state.value.copy(geofenceRadiusKm = value)
        persistCurrentSnapshot()
    }

    /**
     * The phone list passes through the snapshot's normalizer before it is stored, so state and
     * saved snapshots hold the same form.
     */
    override fun setAuthorizeAdminOptionalPhones(phones: List<String>) {
        _state.value = _state.value.copy(
            authorizeAdminOptionalPhones = normalizeAuthorizeAdminOptionalPhones(phones),
        )
        persistCurrentSnapshot()
    }

    /**
     * Returns an empty string when there is no user or the user has no phone.
     */
    override suspend fun getUserPhone(): String = userLocalDataSource.userFlow().first()?.phone.orEmpty()

    override suspend fun executeCommand(
        code: String,
        variantKey: String,
        params: Map<String, String>,
        waitForSmsReply: Boolean,
    ): CommandExecutionResult {
        // Returns a failure message without calling the executor when the catalog, the selected
        // device or its stored record is missing.
        val context = buildExecutionContext()
            ?: return CommandExecutionResult.Failed("کاتالوگ دستورات بارگذاری نشده است")
        return operationalCommandExecutor.execute(
            context = context,
            code = code,
            variantKey = variantKey,
            params = params,
            waitForSmsReply = waitForSmsReply,
        )
    }

    private fun persistCurrentSnapshot() {
        // Skips saving while restored state is being applied, or when no device is loaded.
        if (suppressPersistence || loadedDeviceId == null) return
        persistSnapshot(DeviceCommandSnapshot.fromState(state.value))
    }

    /**
     * The local save runs in a coroutine, while the remote push is scheduled synchronously with
     * the same snapshot.
     */
    private fun persistSnapshot(snapshot: DeviceCommandSnapshot) {
        val deviceId = loadedDeviceId ?: return
        scope.launch {
            DeviceCommandPersistence.saveForDevice(preferencesManager, deviceId, snapshot)
            widgetRefreshTrigger.requestRefresh()
        }
        scheduleRemotePush(deviceId, snapshot)
    }

    private fun scheduleRemotePush(deviceId: Int, snapshot: DeviceCommandSnapshot) {
        // While impersonating, no server push is scheduled, and unpushedDeviceIds is left
        // unchanged; local saves still happen in persistSnapshot.
        if (impersonationSession.isImpersonating.value) return
        if (remotePushDeviceId == deviceId) remotePushJob?.cancel()
        remotePushDeviceId = deviceId
        // Debounce: only the last change within the delay is pushed.
        remotePushJob = scope.launch {
            // For example, edits at 0 ms and 200 ms for the same device cancel the first job, and
            // only the second is sent, at about 600 ms.
            delay(400)
            val pushed = deviceCommandsRemoteDataSource.putCommandState(deviceId, snapshot.toApiState())
            // A failed push is remembered, so the device's next load pushes again instead of
            // taking the server's older copy.
            if (pushed is Either.Failure) unpushedDeviceIds += deviceId else unpushedDeviceIds -= deviceId
        }
    }

    /**
     * Returns null if any of the catalog, the selected device id or the local device record cannot
     * be found.
     */
    private suspend fun buildExecutionContext(): CommandExecutionContext? {
        val catalog = resolveCatalog() ?: return null
        val selectedId = preferencesManager.getSelectedDeviceId() ?: return null
        val device = deviceLocalDataSource.getDevice(selectedId) ?: return null
        val phone = userLocalDataSource.userFlow().first()?.phone.orEmpty()
        return CommandExecutionContext(
            deviceId = selectedId,
            device = device,
            userPhone = phone,
            catalog = catalog,
        )
    }

    /**
     * Prefers a catalog already in state. Otherwise it fetches one by the trimmed model name and
     * stores a successful result in state but not in the screen cache. A blank model or a failed
     * fetch gives null.
     */
    private suspend fun resolveCatalog(): GpsDeviceCatalogResponse? {
        val ui = state.value.catalogState
        val cached = (ui as? com.norreza.app.common.UiState.Success)?.value
        if (cached != null) return cached
        val selectedId = preferencesManager.getSelectedDeviceId() ?: return null
        val device = deviceLocalDataSource.getDevice(selectedId) ?: return null
        val slug = device.model?.trim().orEmpty()
        if (slug.isBlank()) return null
        return when (val result = gpsDevicesRemoteDataSource.getGpsDeviceCatalog(slug)) {
            is Either.Success -> {
                _state.value = _state.value.copy(
                    catalogState = com.norreza.app.common.UiState.Success(result.data),
                )
                result.data
            }
            is Either.Failure -> null
        }
    }

    private fun normalizeAuthorizeAdminOptionalPhones(phones: List<String>): List<String> =
        DeviceCommandSnapshot.normalizeAuthorizeAdminOptionalPhones(phones)
}

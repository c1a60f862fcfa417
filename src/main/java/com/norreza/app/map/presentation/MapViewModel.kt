/*
 * Keeps the whole map screen in one MapUiModel flow and changes it only by copying the current
 * value with new fields. A change of selected device clears route history and reloads the live car
 * position and today's overlays. The history sheet picks a time range; loadHistory then fetches
 * route points and fills routeHistoryState. While routeHistoryState is active, live loads return
 * early and a playback loop moves currentMillis forward on a timer. Three job fields let a newer
 * load or playback cancel the coroutine it replaces, and exitRouteHistory clears the route state
 * before it reloads live data.
 */
package com.norreza.app.map.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.common.loadWithScreenCache
import com.norreza.app.map.data.repository.MapRepository
import com.norreza.app.map.presentation.ui.HistoryTimeRangePreset
import com.norreza.app.map.presentation.ui.MapOverlayPresentation
import com.norreza.app.map.presentation.ui.advanceRoutePlaybackMillis
import com.norreza.app.map.presentation.ui.defaultHistoryFromMillis
import com.norreza.app.map.presentation.ui.defaultHistoryToMillis
import com.norreza.app.map.presentation.ui.historyRangeMillis
import com.norreza.app.map.presentation.ui.isHistoryRangeValid
import com.norreza.app.map.presentation.ui.progressToMillis
import com.norreza.app.map.presentation.ui.routePlaybackEffectiveMultiplier
import com.norreza.app.map.presentation.ui.routePlaybackTimeBounds
import com.norreza.app.map.presentation.ui.startOfTodayTehranIso
import com.norreza.app.map.presentation.ui.toHistoryStopEvents
import com.norreza.app.map.presentation.ui.toPresentation
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
class MapViewModel(
    private val repository: MapRepository,
) : ViewModel() {
    /**
     * Every writer reads the current value and writes back a copy, so fields that one call does
     * not name keep the values other calls left there.
     */
    private val _uiModel = MutableStateFlow(MapUiModel())
    val uiModel: StateFlow<MapUiModel> = _uiModel.asStateFlow()

    /**
     * Each job is kept so that starting the same kind of work again cancels the earlier coroutine,
     * and only the latest one goes on writing its results.
     */
    private var playbackJob: Job? = null
    private var carPositionJob: Job? = null
    private var overlayJob: Job? = null


    /**
     * Collection starts when the view model is built, so a device chosen anywhere in the app
     * drives every reload below.
     */
    init {
        observeSelectedDevice()
    }

    private fun observeSelectedDevice() {
        viewModelScope.launch {
            // A null id is ignored, so the model keeps the last device rather than going blank.
            repository.selectedDeviceIdFlow().collect { id ->
                if (id == null) return@collect
                val name = resolveDeviceName(id)
                // Route history is dropped and overlays go back to Uninitialized before the
                // reloads, the same order exitRouteHistory uses.
                _uiModel.value = _uiModel.value.copy(
                    deviceId = id,
                    deviceName = name,
                    overlayState = UiState.Uninitialized,
                    routeHistoryState = null,
                )
                // Only cancels the loop; isPlaying needs no reset because routeHistoryState has
                // just been set to null.
                stopPlayback()
                loadCarPosition()
                loadMapOverlays()
            }
        }
    }

    fun loadDevices() {
        viewModelScope.launch {
            when (val result = repository.getDevices()) {
                is Either.Success -> {
                    val list = result.data
                    // An existing selection wins; otherwise the first device is taken. An empty
                    // list leaves deviceId null, and the loadCarPosition call below then returns
                    // at once.
                    val selectedId = _uiModel.value.deviceId ?: list.firstOrNull()?.id
                    val device = list.find { it.id == selectedId }
                    _uiModel.value = _uiModel.value.copy(
                        deviceId = selectedId,
                        deviceName = device?.name
                    )
                }
                is Either.Failure -> if (_uiModel.value.deviceId == null) {
                    _uiModel.value = _uiModel.value.copy(
                        carPositionState = UiState.Failed(result.error),
                    )
                }
            }
            loadCarPosition()
        }
    }

    /**
     * Fetches the full device list just to look up one name; a failure or an unknown id gives
     * null, and the caller still stores the id.
     */
    private suspend fun resolveDeviceName(deviceId: Int): String? {
        val result = repository.getDevices()
        return when (result) {
            is Either.Success -> result.data.find { it.id == deviceId }?.name
            is Either.Failure -> null
        }
    }

    /**
     * Does nothing without a device or during route history, so the live marker never overrides
     * playback.
     */
    fun loadCarPosition() {
        val deviceId = _uiModel.value.deviceId ?: return
        val model = _uiModel.value
        if (model.isRouteHistoryMode) return

        carPositionJob?.cancel()
        carPositionJob = viewModelScope.launch {
            // Each callback's state, loading flag and cached-data flag are copied into
            // carPositionState, isRefreshing and isOfflineStale.
            loadWithScreenCache(
                getCached = { repository.getCachedCarPosition(deviceId) },
                fetch = { repository.getCarPosition(deviceId) },
            ) { s, loading, hasCachedData ->
                _uiModel.value = _uiModel.value.copy(
                    carPositionState = s,
                    isRefreshing = loading,
                    isOfflineStale = hasCachedData,
                )
            }
        }
    }

    fun loadMapOverlays() {
        val deviceId = _uiModel.value.deviceId ?: return
        val model = _uiModel.value
        if (model.isRouteHistoryMode) return

        overlayJob?.cancel()
        overlayJob = viewModelScope.launch {
            // The window runs from startOfTodayTehranIso to the current instant, both as ISO
            // strings; the cache lookup uses only the device and the start.
            val from = startOfTodayTehranIso()
            val to = Clock.System.now().toString()

            val cached = repository.getCachedMapOverlayData(deviceId, from)
            // Cached overlays appear at once with isRefreshing on while the network call runs.
            if (cached != null) {
                _uiModel.value = _uiModel.value.copy(
                    overlayState = UiState.Success(cached.toPresentation()),
                    isRefreshing = true,
                    isOfflineStale = false,
                )
            }

            when (val result = repository.getMapOverlayData(deviceId, from, to)) {
                is Either.Success -> _uiModel.value = _uiModel.value.copy(
                    overlayState = UiState.Success(result.data.toPresentation()),
                    isRefreshing = false,
                    isOfflineStale = false,
                )
                is Either.Failure -> if (cached != null) {
                    _uiModel.value = _uiModel.value.copy(
                        isRefreshing = false,
                        isOfflineStale = true,
                    )
                } else {
                    _uiModel.value = _uiModel.value.copy(
                        overlayState = UiState.Success(
                            MapOverlayPresentation(
                                dayRoute = persistentListOf(),
                                mapEvents = persistentListOf(),
                                geofencePaths = persistentListOf(),
                            )
                        ),
                        isRefreshing = false,
                        isOfflineStale = false,
                    )
                }
            }
        }
    }

    /**
     * Loading is set at once, so the sheet opens in its loading state before the coroutine runs.
     */
    fun openMeToCarSheet() {
        _uiModel.value = _uiModel.value.copy(
            isMeToCarSheetOpen = true,
            meToCarLocationState = UiState.Loading,
        )
        loadMeToCarLocation()
    }

    fun closeMeToCarSheet() {
        _uiModel.value = _uiModel.value.copy(
            isMeToCarSheetOpen = false,
            meToCarLocationState = UiState.Uninitialized,
        )
    }

    fun loadMeToCarLocation() {
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(meToCarLocationState = UiState.Loading)
            // A null location gives Failed with a fixed message. userLocationState then keeps its
            // previous value, so an earlier marker stays on the map.
            val location = repository.getUserLocation()
            _uiModel.value = _uiModel.value.copy(
                meToCarLocationState = if (location != null) {
                    UiState.Success(location)
                } else {
                    UiState.Failed(ErrorModel.Message("موقعیت یافت نشد"))
                },
                // The main map draws the user marker and the user-to-car line from this state.
                userLocationState = location?.let { UiState.Success(it) } ?: _uiModel.value.userLocationState,
            )
        }
    }

    fun openHistorySheet() {
        val now = Clock.System.now().toEpochMilliseconds()
        val preset = HistoryTimeRangePreset.Today
        // Relies on historyRangeMillis returning a pair for the Today preset; a null here would
        // throw.
        val (from, to) = historyRangeMillis(preset, now)!!
        _uiModel.value = _uiModel.value.copy(
            isHistorySheetOpen = true,
            historyState = UiState.Uninitialized,
            historyTimeRangePreset = preset,
            historyFrom = from,
            historyTo = to,
            historyRangeError = null,
        )
    }

    fun closeHistorySheet() {
        _uiModel.value = _uiModel.value.copy(
            isHistorySheetOpen = false,
            historyState = UiState.Uninitialized,
            historyRangeError = null,
        )
    }

    /**
     * Any manual edge switches the preset to Custom, so loadHistory reads historyFrom and
     * historyTo instead of working out a preset range.
     */
    fun setHistoryFrom(epochMillis: Long) {
        _uiModel.value = _uiModel.value.copy(
            historyFrom = epochMillis,
            historyTimeRangePreset = HistoryTimeRangePreset.Custom,
            historyRangeError = null,
        )
    }

    fun setHistoryTo(epochMillis: Long) {
        _uiModel.value = _uiModel.value.copy(
            historyTo = epochMillis,
            historyTimeRangePreset = HistoryTimeRangePreset.Custom,
            historyRangeError = null,
        )
    }

    fun setHistoryTimeRangePreset(preset: HistoryTimeRangePreset) {
        val now = Clock.System.now().toEpochMilliseconds()
        val (from, to) = when (preset) {
            // Choosing Custom resets both ends to the defaults rather than keeping earlier values;
            // other presets are measured from now.
            HistoryTimeRangePreset.Custom -> Pair(
                defaultHistoryFromMillis(),
                defaultHistoryToMillis(),
            )
            else -> historyRangeMillis(preset, now)!!
        }
        _uiModel.value = _uiModel.value.copy(
            historyFrom = from,
            historyTo = to,
            historyTimeRangePreset = preset,
            historyRangeError = null,
        )
    }

    /**
     * The range is worked out again at load time, so a preset covers up to the moment of loading,
     * not the moment the sheet opened. A null range returns silently, and an invalid one sets
     * historyRangeError without starting a request.
     */
    fun loadHistory() {
        val deviceId = _uiModel.value.deviceId ?: return
        val now = Clock.System.now().toEpochMilliseconds()
        val range = historyRangeMillis(
            preset = _uiModel.value.historyTimeRangePreset,
            nowMillis = now,
            customFrom = _uiModel.value.historyFrom,
            customTo = _uiModel.value.historyTo,
        ) ?: return
        val (fromMs, toMs) = range
        if (!isHistoryRangeValid(fromMs, toMs)) {
            _uiModel.value = _uiModel.value.copy(
                historyRangeError = "بازه زمانی نامعتبر است (حداکثر ۳۰ روز)",
            )
            return
        }
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(
                historyState = UiState.Loading,
                historyRangeError = null,
            )
            val fromTime = epochToIso8601(fromMs)
            val toTime = epochToIso8601(toMs)
            when (val result = repository.getRouteHistoryData(deviceId, fromTime, toTime)) {
                is Either.Success -> {
                    // Points are sorted by fixTime so the bounds and playback run in time order.
                    val points = result.data.routePoints.sortedBy { it.fixTime }.toImmutableList()
                    // An empty result shows an empty Success, leaves the sheet open and does not
                    // enter route history mode.
                    if (points.isEmpty()) {
                        _uiModel.value = _uiModel.value.copy(
                            historyState = UiState.Success(persistentListOf()),
                        )
                        return@launch
                    }
                    val stopEvents = result.data.events.toHistoryStopEvents(points)
                    // Playback spans the recorded points when bounds exist, and otherwise the
                    // requested range.
                    val (playbackFrom, playbackTo) =
                        points.routePlaybackTimeBounds() ?: (fromMs to toMs)
                    // Cancels any loop still running for an earlier route before the new state
                    // replaces it.
                    stopPlayback()
                    // Closes the sheet and starts paused at the first point, with stops shown.
                    _uiModel.value = _uiModel.value.copy(
                        historyState = UiState.Success(points),
                        isHistorySheetOpen = false,
                        selectedEvent = null,
                        routeHistoryState = RouteHistoryState(
                            routePoints = points,
                            stopEvents = stopEvents,
                            fromMillis = playbackFrom,
                            toMillis = playbackTo,
                            currentMillis = playbackFrom,
                            isPlaying = false,
                            showStops = true,
                        ),
                    )
                }
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(
                        historyState = UiState.Failed(result.error),
                    )
                }
            }
        }
    }

    /**
     * The range fields go back to null, so the next history sheet starts from its own defaults.
     */
    fun exitRouteHistory() {
        stopPlayback()
        _uiModel.value = _uiModel.value.copy(
            historyState = UiState.Uninitialized,
            historyFrom = null,
            historyTo = null,
            selectedEvent = null,
            routeHistoryState = null,
        )
        // These reloads run only after routeHistoryState is cleared, so they see the model without
        // route history.
        loadCarPosition()
        loadMapOverlays()
    }

    /**
     * Pauses first, so a running loop cannot overwrite the seek; the new time is then clamped to
     * the route bounds.
     */
    fun seekRouteHistory(progress: Float) {
        val state = _uiModel.value.routeHistoryState ?: return
        pausePlayback()
        updateRouteHistoryCurrentMillis(
            progressToMillis(progress, state.fromMillis, state.toMillis),
            isPlaying = false,
        )
    }

    fun toggleRouteHistoryPlayPause() {
        val state = _uiModel.value.routeHistoryState ?: return
        if (state.isPlaying) {
            pausePlayback()
            return
        }
        // A route already at its end restarts from fromMillis. For example, with currentMillis
        // equal to toMillis, play jumps back to the start instead of ending at once.
        if (state.currentMillis >= state.toMillis) {
            updateRouteHistoryCurrentMillis(state.fromMillis, isPlaying = true)
        } else {
            updateRouteHistoryCurrentMillis(state.currentMillis, isPlaying = true)
        }
        startPlayback()
    }

    /**
     * Restarting cancels the old loop and starts a new frame timer, so the new multiplier applies
     * from the next frame.
     */
    fun setRouteHistoryPlaySpeed(multiplier: Int) {
        val state = _uiModel.value.routeHistoryState ?: return
        _uiModel.value = _uiModel.value.copy(
            routeHistoryState = state.copy(playSpeedMultiplier = multiplier),
        )
        if (state.isPlaying) {
            startPlayback()
        }
    }

    fun setRouteHistoryShowStops(enabled: Boolean) {
        val state = _uiModel.value.routeHistoryState ?: return
        _uiModel.value = _uiModel.value.copy(
            routeHistoryState = state.copy(showStops = enabled),
        )
    }

    fun onRetry() {
        if (_uiModel.value.deviceId == null) loadDevices() else loadCarPosition()
    }

    fun selectEvent(event: MapEvent?) {
        _uiModel.value = _uiModel.value.copy(selectedEvent = event)
    }

    /**
     * Each frame measures the wall-clock time since the previous frame and scales it by the
     * effective multiplier. For example, 16 ms at an effective multiplier of 60 asks
     * advanceRoutePlaybackMillis to move 960 ms of route time.
     */
    private fun startPlayback() {
        playbackJob?.cancel()
        playbackJob = viewModelScope.launch {
            var lastFrameAt = Clock.System.now().toEpochMilliseconds()
            while (isActive) {
                // The loop ends by itself once route history is cleared or paused, even if nobody
                // cancels the job.
                val state = _uiModel.value.routeHistoryState ?: break
                if (!state.isPlaying) break
                val now = Clock.System.now().toEpochMilliseconds()
                val elapsedMs = now - lastFrameAt
                lastFrameAt = now
                val playbackDelta = elapsedMs * routePlaybackEffectiveMultiplier(
                    state.playSpeedMultiplier,
                )
                val next = advanceRoutePlaybackMillis(
                    currentMillis = state.currentMillis,
                    advanceMillis = playbackDelta,
                    routePoints = state.routePoints,
                )
                updateRouteHistoryCurrentMillis(next, isPlaying = true)
                // On reaching the end, pausePlayback sets isPlaying to false and cancels this job;
                // the break also ends the loop.
                if (next >= state.toMillis) {
                    pausePlayback()
                    break
                }
                // Using measured elapsed time rather than a fixed 16 ms keeps playback speed
                // steady when frames run late.
                delay(16L)
            }
        }
    }

    /**
     * Unlike stopPlayback, this also sets isPlaying to false, so the play button state matches the
     * cancelled loop.
     */
    private fun pausePlayback() {
        playbackJob?.cancel()
        playbackJob = null
        val state = _uiModel.value.routeHistoryState
        if (state != null && state.isPlaying) {
            _uiModel.value = _uiModel.value.copy(
                routeHistoryState = state.copy(isPlaying = false),
            )
        }
    }

    /**
     * Used where routeHistoryState is about to be replaced or cleared, so there is no isPlaying
     * flag left to reset.
     */
    private fun stopPlayback() {
        playbackJob?.cancel()
        playbackJob = null
    }

    /**
     * Clamps to the route bounds, and does nothing once route history has been cleared.
     */
    private fun updateRouteHistoryCurrentMillis(millis: Long, isPlaying: Boolean) {
        val state = _uiModel.value.routeHistoryState ?: return
        _uiModel.value = _uiModel.value.copy(
            routeHistoryState = state.copy(
                currentMillis = millis.coerceIn(state.fromMillis, state.toMillis),
                isPlaying = isPlaying,
            ),
        )
    }

    /**
     * Instant.toString gives an ISO-8601 UTC string, which is the form the history request takes.
     */
    private fun epochToIso8601(epochMillis: Long): String =
        Instant.fromEpochMilliseconds(epochMillis).toString()

    /**
     * Cancels the playback loop before the view model scope itself is cancelled.
     */
    override fun onCleared() {
        stopPlayback()
        super.onCleared()
    }
}

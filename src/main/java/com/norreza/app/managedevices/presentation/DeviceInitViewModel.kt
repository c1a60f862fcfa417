/*
 * Drives SMS-based device initialization: it loads the cached device and user phone, fetches the
 * model catalog, turns its init commands into a plan, and then sends that plan to the tracker. The
 * first command runs alone, followed by an optional countdown. All other commands are then sent at
 * once, and each one waits for its replies in its own job kept in commandJobs. Every step writes a
 * copy of the single DeviceInitUiModel. The sequence starts only once load has succeeded and SMS
 * permission is granted, in either order. When every command is COMPLETED, onCompleteClicked
 * persists completion and emits a navigation event.
 */
package com.norreza.app.managedevices.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.sms.SmsTemplateContext
import com.norreza.app.data.sms.SmsTemplateResolver
import com.norreza.app.managedevices.data.domain.InitCommandPlan
import com.norreza.app.managedevices.data.domain.InitSequenceRunner
import com.norreza.app.managedevices.data.domain.InitSmsReplyDispatcher
import com.norreza.app.managedevices.data.domain.buildInitCommandPlan
import com.norreza.app.managedevices.data.repository.DeviceInitRepository
import com.norreza.app.managedevices.generated.resources.Res
import com.norreza.app.managedevices.generated.resources.error_generic
import com.norreza.app.managedevices.generated.resources.init_error_device_not_found
import com.norreza.app.managedevices.generated.resources.init_error_missing_tracker_sim
import com.norreza.app.managedevices.generated.resources.init_error_missing_user_phone
import com.norreza.app.managedevices.generated.resources.init_error_reply_mismatch
import com.norreza.app.managedevices.generated.resources.init_error_reply_timeout
import com.norreza.app.managedevices.generated.resources.init_error_sms_not_supported
import com.norreza.app.managedevices.generated.resources.init_success_message

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.getString

/**
 * deviceId and modelSlug are fixed for the instance; load runs from init, and retryCommand calls
 * it again when no plan exists.
 */
class DeviceInitViewModel(
    private val deviceId: Int,
    private val modelSlug: String,
    private val repository: DeviceInitRepository,
    private val initSequenceRunner: InitSequenceRunner,
    private val replyDispatcher: InitSmsReplyDispatcher,
    private val templateResolver: SmsTemplateResolver
) : ViewModel() {

    /**
     * Each update reads the current value and writes a copy, so a field left unchanged by one step
     * keeps whatever an earlier step wrote.
     */
    private val _uiModel = MutableStateFlow(DeviceInitUiModel())
    val uiModel: StateFlow<DeviceInitUiModel> = _uiModel.asStateFlow()

    /**
     * One buffered slot lets emit return without suspending while a collector is still handling a
     * previous event; with replay zero, nothing is kept for collectors that subscribe later.
     */
    private val _navigationEvents = MutableSharedFlow<DeviceInitNavigationEvent>(extraBufferCapacity = 1)
    val navigationEvents: SharedFlow<DeviceInitNavigationEvent> = _navigationEvents.asSharedFlow()

    private var catalog: GpsDeviceCatalogResponse? = null
    /**
     * An empty plan means load has not produced a catalog; retryCommand, startSequence and
     * maybeMarkReadyToComplete all check this.
     */
    private var initPlan: List<InitCommandPlan> = emptyList()
    /**
     * Null until the catalog loads; startSequence and launchParallelCommand return without doing
     * anything while it is null.
     */
    private var templateContext: SmsTemplateContext? = null
    /**
     * Covers the first command, the countdown and the parallel batch; it is cancelled whenever a
     * new sequence starts or load runs again.
     */
    private var sequenceJob: Job? = null
    /**
     * Keyed by command index; launching work for an index cancels that index's previous job first,
     * so each index has at most one live job.
     */
    private val commandJobs: MutableMap<Int, Job> = mutableMapOf()

    /**
     * Set just before NavigateHomeWithSuccess is emitted, so a collector of that event can read
     * it.
     */
    var successMessage: String = ""

    init {
        load()
    }

    /**
     * Checks run in this order: device exists, not already initialized, tracker SIM, user phone,
     * then the catalog. Each failure before the catalog step writes FAILED with a message and
     * stops.
     */
    fun load() {
        viewModelScope.launch {
            // Tears down the previous run first, so jobs from an earlier attempt stop updating the
            // command items that this load rebuilds.
            cancelAllCommandJobs()
            replyDispatcher.stopSession()
            sequenceJob?.cancel()
            _uiModel.value = _uiModel.value.copy(
                phase = InitRunPhase.LOADING,
                failureMessage = null,
                isRunning = false
            )

            val device = repository.getCachedDevice(deviceId)
            if (device == null) {
                val message = getString(Res.string.init_error_device_not_found)
                _uiModel.value = _uiModel.value.copy(
                    catalogState = UiState.Failed(ErrorModel.Message(message)),
                    phase = InitRunPhase.FAILED,
                    failureMessage = message
                )
                return@launch
            }

            // A non-blank completion time means init already happened; the phase stays LOADING and
            // only the navigation event is emitted.
            if (device.initCompletedAt.orEmpty().isNotBlank()) {
                _navigationEvents.emit(DeviceInitNavigationEvent.NavigateHomeAlreadyCompleted)
                return@launch
            }

            // orEmpty makes a null number and a blank one take the same failure path.
            val trackerSim = device.phone.orEmpty()
            if (trackerSim.isBlank()) {
                val message = getString(Res.string.init_error_missing_tracker_sim)
                _uiModel.value = _uiModel.value.copy(
                    deviceName = device.name,
                    catalogState = UiState.Failed(ErrorModel.Message(message)),
                    phase = InitRunPhase.FAILED,
                    failureMessage = message
                )
                return@launch
            }

            val userMobile = repository.getCachedUserPhone().orEmpty()
            if (userMobile.isBlank()) {
                val message = getString(Res.string.init_error_missing_user_phone)
                _uiModel.value = _uiModel.value.copy(
                    deviceName = device.name,
                    trackerSim = trackerSim,
                    catalogState = UiState.Failed(ErrorModel.Message(message)),
                    phase = InitRunPhase.FAILED,
                    failureMessage = message
                )
                return@launch
            }

            _uiModel.value = _uiModel.value.copy(
                catalogState = UiState.Loading,
                deviceName = device.name,
                trackerSim = trackerSim
            )

            // On failure, failureMessage stays null and the error is carried only by catalogState.
            when (val result = repository.getGpsDeviceCatalog(modelSlug)) {
                is Either.Failure -> {
                    _uiModel.value = _uiModel.value.copy(
                        catalogState = UiState.Failed(result.error),
                        phase = InitRunPhase.FAILED
                    )
                }

                is Either.Success -> {
                    catalog = result.data
                    // Plan order matters: index 0 is sent alone first and every later index joins
                    // the parallel batch.
                    initPlan = buildInitCommandPlan(result.data.initCommands)
                    templateContext = SmsTemplateContext(
                        password = result.data.defaultPassword,
                        dnsServerAddress = result.data.dnsServerAddress,
                        userMobileWith0 = templateResolver.userMobileWith0(userMobile)
                    )

                    // One item per plan entry in the same order, so a command index is also its
                    // position in commandItems, which updateCommandStatus depends on.
                    val commandItems = initPlan.map { plan ->
                        InitCommandProgressItem(
                            plan.code,
                            label = plan.label,
                            status = InitCommandStatus.PENDING
                        )
                    }

                    _uiModel.value = _uiModel.value.copy(
                        catalogState = UiState.Success(result.data),
                        phase = InitRunPhase.READY,
                        commandItems = commandItems.toImmutableList(),
                        currentCommandIndex = 0,
                        currentStepIndex = 0
                    )
                    // Starts only if permission was already granted; otherwise
                    // onSmsPermissionGranted starts it later.
                    tryStartSequenceIfReady()
                }
            }
        }
    }
    fun retryCommand(commandIndex: Int) {
        // With no plan (load failed), retrying reloads the screen.
        if (initPlan.isEmpty()) return load()
        // Out-of-range indices and a missing permission are ignored without any state change.
        if (!_uiModel.value.isSmsPermissionGranted) return
        if (commandIndex !in initPlan.indices) return

        // Index 0 restarts the whole sequence, including the countdown and a fresh parallel batch.
        // Any other index reruns only that command in its own job.
        if (commandIndex == 0) {
            cancelAllCommandJobs()
            replyDispatcher.stopSession()
            startSequence()
            return
        }

        launchParallelCommand(commandIndex)
    }

    fun onCompleteClicked() {
        // Guards against presses outside READY_TO_COMPLETE, such as a second press after
        // COMPLETED.
        if (_uiModel.value.phase != InitRunPhase.READY_TO_COMPLETE) return
        viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(isRunning = true)
            val result = repository.markInitCompleted(deviceId)
            if (result is Either.Failure) {
                // Stays ready to complete, so the button can be pressed again.
                val error = result.error
                // Picks the text of a Message error, otherwise the message of a MessageCode,
                // otherwise the generic string.
                _uiModel.value = _uiModel.value.copy(
                    isRunning = false,
                    failureMessage = (error as? ErrorModel.Message)?.message
                        ?: (error as? ErrorModel.MessageCode)?.message
                        ?: getString(Res.string.error_generic)
                )
                return@launch
            }
            // The selected device is saved only after completion has been persisted successfully.
            repository.saveSelectedDeviceId(deviceId)

            successMessage = getString(Res.string.init_success_message)
            _uiModel.value = _uiModel.value.copy(
                phase = InitRunPhase.COMPLETED,
                isRunning = false
            )
            _navigationEvents.emit(DeviceInitNavigationEvent.NavigateHomeWithSuccess)
        }
    }

    /**
     * If the phase is not READY (for example, a sequence is already sending), only the flag
     * changes and nothing restarts.
     */
    fun onSmsPermissionGranted() {
        _uiModel.value = _uiModel.value.copy(isSmsPermissionGranted = true)
        tryStartSequenceIfReady()
    }

    /**
     * No state change, so the sequence cannot start until onSmsPermissionGranted is called.
     */
    fun onSmsPermissionDenied() {
        // Permission is required for the init flow.
    }

    /**
     * load and the permission grant can arrive in either order; both call this, and whichever
     * comes second starts the sequence.
     */
    private fun tryStartSequenceIfReady() {
        if (!_uiModel.value.isSmsPermissionGranted) return
        if (_uiModel.value.phase != InitRunPhase.READY) return
        startSequence()
    }

    private fun startSequence() {
        sequenceJob?.cancel()
        // Because the earlier job was already cancelled, returning here leaves no sequence
        // running.
        val context = templateContext ?: return
        val plan = initPlan
        if (plan.isEmpty()) return

        sequenceJob = viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(
                phase = InitRunPhase.SENDING,
                currentCommandIndex = 0,
                currentStepIndex = 0,
                failureMessage = null,
                isRunning = true
            )

            // No dispatcher is passed, so the first command runs before any reply session exists;
            // runParallelBatch opens one later.
            val firstCommandOk = runCommand(commandIndex = 0, context = context, dispatcher = null)
            if (!firstCommandOk) {
                // isRunning stays true only while retry jobs in commandJobs are still active.
                _uiModel.value = _uiModel.value.copy(isRunning = hasActiveCommandWork())
                return@launch
            }

            // Example: a waitAfterSeconds of 3 shows 3, 2 and 1 for about one second each, then
            // sets the value to 0.
            val waitAfterFirst = plan.first().waitAfterSeconds
            if (waitAfterFirst > 0) {
                var delayLeft = waitAfterFirst
                while (delayLeft > 0) {
                    _uiModel.value = _uiModel.value.copy(
                        phase = InitRunPhase.WAITING_DELAY,
                        delaySecondsRemaining = delayLeft
                    )
                    delay(1000)
                    delayLeft--
                }
                _uiModel.value = _uiModel.value.copy(delaySecondsRemaining = 0)
            }

            // A one-command plan skips the batch, and markReadyToComplete stops the session.
            if (plan.size == 1) {
                markReadyToComplete()
                return@launch
            }

            runParallelBatch(context)
        }
    }

    /**
     * Sends every command after index 0 concurrently, waits until all sends return, and then hands
     * each successful send to its own reply-waiting job.
     */
    private suspend fun runParallelBatch(context: SmsTemplateContext) {
        val parallelCommands = initPlan.drop(1)
        val trackerSim = _uiModel.value.trackerSim

        _uiModel.value = _uiModel.value.copy(
            phase = InitRunPhase.PARALLEL_RUNNING,
            isRunning = true
        )
        // The session is opened before any command in the batch is sent.
        replyDispatcher.startSession(viewModelScope, trackerSim)

        for (plan in parallelCommands) {
            updateCommandStatus(plan.commandIndex, InitCommandStatus.IN_PROGRESS)
        }

        // Each task pairs its command index with the send outcome, so results can be matched back
        // to their items after awaitAll.
        val results = parallelCommands.map { plan ->
            viewModelScope.async {
                plan.commandIndex to initSequenceRunner.sendCommand(
                    trackerSim = trackerSim,
                    command = plan,
                    context = context
                )
            }
        }.awaitAll()

        // Failed sends are marked FAILED now; successful sends stay IN_PROGRESS until their
        // replies are awaited.
        for ((commandIndex, outcome) in results) {
            when (outcome) {
                InitSequenceRunner.StepOutcome.Success -> Unit
                else -> failCommand(commandIndex, stepOutcomeErrorMessage(outcome))
            }
        }

        // Only commands whose send did not fail get a wait job.
        for (plan in parallelCommands) {
            if (_uiModel.value.commandItems.getOrNull(plan.commandIndex)?.status == InitCommandStatus.FAILED) {
                continue
            }
            launchParallelCommandWait(plan.commandIndex, context)
        }

        // This coroutine is not in commandJobs, so isRunning stays true only while some wait job
        // is still active.
        _uiModel.value = _uiModel.value.copy(isRunning = hasActiveCommandWork())
        maybeMarkReadyToComplete()
    }

    /**
     * Retry path for one command: a single executeCommand call with the dispatcher both sends the
     * command and awaits its replies. The context defaults to the current templateContext.
     */
    private fun launchParallelCommand(commandIndex: Int, context: SmsTemplateContext? = templateContext) {
        val ctx = context ?: return
        commandJobs[commandIndex]?.cancel()
        commandJobs[commandIndex] = viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(
                phase = InitRunPhase.PARALLEL_RUNNING,
                isRunning = true
            )
            replyDispatcher.startSession(viewModelScope, _uiModel.value.trackerSim)
            updateCommandStatus(commandIndex, InitCommandStatus.IN_PROGRESS)

            _uiModel.value = _uiModel.value.copy(isRunning = true)
            // Direct indexing depends on retryCommand having already checked that the index is in
            // range.
            val plan = initPlan[commandIndex]
            val outcome = initSequenceRunner.executeCommand(
                trackerSim = _uiModel.value.trackerSim,
                command = plan,
                context = ctx,
                dispatcher = replyDispatcher
            )

            when (outcome) {
                InitSequenceRunner.StepOutcome.Success ->
                    updateCommandStatus(commandIndex, InitCommandStatus.COMPLETED)

                else -> failCommand(
                    commandIndex,
                    stepOutcomeErrorMessage(outcome)
                )
            }

            // The job passes itself so it is not counted. Example: if retries for 1 and 2 are
            // running and 1 finishes first, isRunning stays true because of 2.
            _uiModel.value = _uiModel.value.copy(isRunning = hasActiveCommandWork(coroutineContext[Job]))
            maybeMarkReadyToComplete()
        }
    }

    /**
     * Used after a batch send succeeded, so only the replies are awaited here, not the send.
     */
    private fun launchParallelCommandWait(commandIndex: Int, context: SmsTemplateContext) {
        val plan = initPlan.getOrNull(commandIndex) ?: return
        commandJobs[commandIndex]?.cancel()
        commandJobs[commandIndex] = viewModelScope.launch {
            _uiModel.value = _uiModel.value.copy(
                phase = InitRunPhase.PARALLEL_RUNNING,
                isRunning = true
            )
            // If every step is skippable, the command counts as completed without waiting for any
            // reply.
            val hasRequiredSteps = plan.steps.any { !it.skippable }
            if (!hasRequiredSteps) {
                updateCommandStatus(commandIndex, InitCommandStatus.COMPLETED)
            } else {
                val outcome = initSequenceRunner.awaitCommandReplies(
                    command = plan,
                    dispatcher = replyDispatcher
                )
                if (outcome == InitSequenceRunner.StepOutcome.Success) {
                    updateCommandStatus(commandIndex, InitCommandStatus.COMPLETED)
                } else {
                    failCommand(commandIndex, stepOutcomeErrorMessage(outcome))
                }
            }

            _uiModel.value = _uiModel.value.copy(isRunning = hasActiveCommandWork(coroutineContext[Job]))
            maybeMarkReadyToComplete()
        }
    }

    /**
     * Returns true only when the outcome is Success. With a null dispatcher the phases are SENDING
     * and WAITING_REPLY; otherwise the phase is PARALLEL_RUNNING.
     */
    private suspend fun runCommand(
        commandIndex: Int,
        context: SmsTemplateContext,
        dispatcher: InitSmsReplyDispatcher?
    ): Boolean {
        // An index outside the plan returns false with no status change.
        val plan = initPlan.getOrNull(commandIndex) ?: return false
        val trackerSim = _uiModel.value.trackerSim
        updateCommandStatus(commandIndex, InitCommandStatus.IN_PROGRESS)
        _uiModel.value = _uiModel.value.copy(
            phase = if (dispatcher != null) InitRunPhase.PARALLEL_RUNNING else InitRunPhase.SENDING,
            currentCommandIndex = commandIndex,
            currentStepIndex = 0
        )

        // WAITING_REPLY is shown only when at least one step is not skippable.
        val hasRequiredSteps = plan.steps.any { !it.skippable }
        if (hasRequiredSteps) {
            _uiModel.value = _uiModel.value.copy(
                phase = if (dispatcher != null) {
                    InitRunPhase.PARALLEL_RUNNING
                } else {
                    InitRunPhase.WAITING_REPLY
                }
            )
        }

        return when (val outcome = initSequenceRunner.executeCommand(trackerSim, plan, context, dispatcher)) {
            InitSequenceRunner.StepOutcome.Success -> {
                updateCommandStatus(commandIndex, InitCommandStatus.COMPLETED)
                true
            }

            else -> {
                failCommand(commandIndex, stepOutcomeErrorMessage(outcome))
                false
            }
        }
    }

    /**
     * Callers use this only for non-Success outcomes, so the empty string for Success is not
     * shown. SendFailed passes its own message through.
     */
    private suspend fun stepOutcomeErrorMessage(outcome: InitSequenceRunner.StepOutcome): String =
        when (outcome) {
            InitSequenceRunner.StepOutcome.Success -> ""
            InitSequenceRunner.StepOutcome.SmsNotSupported ->
                getString(Res.string.init_error_sms_not_supported)

            is InitSequenceRunner.StepOutcome.SendFailed -> outcome.message
            InitSequenceRunner.StepOutcome.ReplyTimeout ->
                getString(Res.string.init_error_reply_timeout)

            is InitSequenceRunner.StepOutcome.ReplyMismatch ->
                getString(Res.string.init_error_reply_mismatch)
        }

    private fun maybeMarkReadyToComplete() {
        // all() on an empty list is true, so without this guard an empty plan would become ready
        // to complete.
        if (initPlan.isEmpty()) return
        val allCompleted = _uiModel.value.commandItems.all { it.status == InitCommandStatus.COMPLETED }
        // Example: with three items and one FAILED, the result is false. If the phase was
        // READY_TO_COMPLETE, it falls back to PARALLEL_RUNNING.
        if (allCompleted) {
            markReadyToComplete()
        } else if (_uiModel.value.phase == InitRunPhase.READY_TO_COMPLETE) {
            _uiModel.value = _uiModel.value.copy(phase = InitRunPhase.PARALLEL_RUNNING)
        }
    }

    private fun markReadyToComplete() {
        // No replies are awaited once every command is done, so the session is closed here.
        replyDispatcher.stopSession()
        _uiModel.value = _uiModel.value.copy(
            phase = InitRunPhase.READY_TO_COMPLETE,
            isRunning = false
        )
    }

    private fun failCommand(commandIndex: Int, message: String?) {
        updateCommandStatus(
            commandIndex = commandIndex,
            status = InitCommandStatus.FAILED,
            failureMessage = message
        )
    }

    /**
     * Replaces only the item at commandIndex, and an index outside the list changes nothing. The
     * null default clears any older failure text when a non-failed status is written.
     */
    private fun updateCommandStatus(
        commandIndex: Int,
        status: InitCommandStatus,
        failureMessage: String? = null
    ) {
        val items = _uiModel.value.commandItems.mapIndexed { index, item ->
            if (index == commandIndex) {
                item.copy(status = status, failureMessage = failureMessage)
            } else {
                item
            }
        }
        _uiModel.value = _uiModel.value.copy(commandItems = items.toImmutableList())
    }

    /**
     * Counts only per-command jobs, not sequenceJob. A command job asking about the others
     * passes itself as [except], since it is still active while it asks.
     */
    private fun hasActiveCommandWork(except: Job? = null): Boolean =
        commandJobs.values.any { it.isActive && it !== except }

    private fun cancelAllCommandJobs() {
        commandJobs.values.forEach { it.cancel() }
        // Clearing the map means hasActiveCommandWork and the next launch start from an empty set
        // of jobs.
        commandJobs.clear()
    }

    /**
     * Stops the command jobs and the reply session when the ViewModel is cleared; viewModelScope
     * itself is cancelled by the framework.
     */
    override fun onCleared() {
        cancelAllCommandJobs()
        replyDispatcher.stopSession()
        super.onCleared()
    }
}

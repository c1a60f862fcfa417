/*
 * Drives a device command screen by turning the repository's CommandsState into a CommandsUiModel,
 * opening and closing dialogs for taps, and sending commands through the repository. Each command
 * run is one coroutine held in executionJob, which sets isExecuting at start and clears it at the
 * end; many tap handlers do nothing while that flag is set. On success a run writes the new
 * command state back to the repository and posts a snackbar message, and the next state emission
 * rebuilds the cards and sliders. Geofence runs also look up the device position, first from the
 * Traccar API and then from the local screen cache.
 */
package com.norreza.app.commands.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norreza.app.commands.data.domain.authorizeAdminUsesSlotOrderedSms
import com.norreza.app.commands.data.domain.CommandExecutionResult
import com.norreza.app.commands.data.domain.CommandVariantKeys
import com.norreza.app.commands.data.domain.supportsAuthorizeAdminRemove
import com.norreza.app.commands.data.model.CommandsState
import com.norreza.app.commands.data.model.DeviceCommandSnapshot
import com.norreza.app.commands.data.model.GeoCoordinate
import com.norreza.app.commands.data.model.GpsCommandLabelCatalog
import com.norreza.app.commands.data.repository.CommandsRepository
import com.norreza.app.commands.data.util.GeofenceBounds
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.command_stop
import com.norreza.app.commands.generated.resources.lock
import com.norreza.app.commands.generated.resources.lock_open
import com.norreza.app.commands.generated.resources.success_acc_disabled
import com.norreza.app.commands.generated.resources.success_authorize_admin
import com.norreza.app.commands.generated.resources.success_authorize_admin_removed
import com.norreza.app.commands.generated.resources.success_command_disabled
import com.norreza.app.commands.generated.resources.success_geofence
import com.norreza.app.commands.generated.resources.success_geofence_disabled
import com.norreza.app.commands.generated.resources.success_movement_disabled
import com.norreza.app.commands.generated.resources.success_movement_enabled
import com.norreza.app.commands.generated.resources.success_request_location
import com.norreza.app.commands.generated.resources.success_sensor_disabled
import com.norreza.app.commands.generated.resources.success_sensor_sensitivity
import com.norreza.app.commands.generated.resources.success_smart_angle
import com.norreza.app.commands.generated.resources.success_speed_disabled
import com.norreza.app.commands.generated.resources.success_speed_enabled
import com.norreza.app.common.Either
import com.norreza.app.common.UiState
import com.norreza.app.data.datasource.TraccarRemoteDataSource
import com.norreza.app.data.local.cache.ScreenCacheKeys
import com.norreza.app.data.local.cache.ScreenSnapshotCache
import com.norreza.app.data.local.cache.getTyped
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.CachedDeviceScreenSnapshot
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.data.sms.SmsTemplateResolver
import com.norreza.app.data.token.TraccarTokenRefresher
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource

/**
 * Dialog, slider, execution and snackbar state live in one immutable model that is replaced with
 * copy() on every change, so each handler only names the fields it alters.
 */
@Suppress("TooManyFunctions") // ViewModel owns the screen dialog/execution state machine.
class CommandsViewModel(
    private val repository: CommandsRepository,
    private val traccarRemoteDataSource: TraccarRemoteDataSource,
    private val preferencesManager: PreferencesManager,
    private val traccarTokenRefresher: TraccarTokenRefresher,
    private val smsTemplateResolver: SmsTemplateResolver,
    private val screenSnapshotCache: ScreenSnapshotCache,
) : ViewModel() {
    /**
     * Every writer reads the current value and copies it, so fields it does not mention are kept
     * as they are, including those set by the repository collector.
     */
    private val _uiModel = MutableStateFlow(CommandsUiModel())

    /**
     * The only command run in flight; starting another run cancels it, and endExecution clears it
     * only when the finishing run still owns it.
     */
    private var executionJob: Job? = null
    val uiModel: StateFlow<CommandsUiModel> = _uiModel.asStateFlow()

    /**
     * The collector lives as long as viewModelScope; because buildUiModel copies the current
     * model, open dialogs and pending messages survive each state tick.
     */
    init {
        // Each repository tick rebuilds the full screen model from one canonical state value.
        repository.state
            .onEach { state -> _uiModel.value = buildUiModel(state) }
            .launchIn(viewModelScope)
    }

    /**
     * Taps are ignored during a run; STOP and GEOFENCE have their own branches, every other code
     * follows its interaction kind from CommandUiMetadataRegistry, and a code with no metadata is
     * ignored.
     */
    fun onCommandClick(code: String) {
        if (_uiModel.value.isExecuting) {
            return
        }
        // The deactivate confirmation opens only when STOP is active and the catalog offers
        // STOP_DEACTIVATE; an active STOP on a catalog without it opens the plain STOP
        // confirmation again.
        if (code == "STOP") {
            if (isStopActive() && catalogHasStopDeactivate(currentCatalog())) {
                openStopDeactivateConfirmDialog()
            } else {
                openConfirmDialog("STOP")
            }
            return
        }
        if (code == "GEOFENCE") {
            // An active geofence is switched off directly through the toggle path; an inactive
            // one, or a code missing from the map, first asks for a radius.
            if (repository.state.value.activeCommands[code] == true) {
                toggleCommand(code)
            } else {
                openGeofenceRadiusDialog()
            }
            return
        }
        val meta = CommandUiMetadataRegistry.metadataFor(code) ?: return
        when (meta.interaction) {
            CommandInteraction.CONFIRM_DESTRUCTIVE -> openConfirmDialog(code)
            // Both toggle kinds share the same path here; the disable dialog for ACC_ALERT is only
            // opened by onCommandLongPress.
            CommandInteraction.TOGGLE_WITH_DISABLE_DIALOG -> toggleCommand(code)
            CommandInteraction.TOGGLE -> toggleCommand(code)
            CommandInteraction.PARAM_DIALOG -> openParamDialog(code)
            CommandInteraction.INSTANT -> executeInstant(code)
        }
    }

    fun onCommandLongPress(code: String) {
        // Only ACC_ALERT reacts to a long press; the dialog it opens is confirmed by
        // confirmAccDisable.
        if (code == "ACC_ALERT") {
            _uiModel.value =
                _uiModel.value.copy(
                    activeDialog = CommandsDialog.ACC_ALERT_DISABLE,
                    activeDialogCommandCode = code,
                )
        }
    }

    fun onRemoteMicClick() {
        // The code depends on the loaded catalog; no catalog or no match shows the unsupported
        // message, otherwise the tap takes the card path, including its executing guard.
        val code = HomeRemoteCommands.resolveMicCode(currentCatalog())
        if (code == null) {
            showRemoteUnavailable()
            return
        }
        onCommandClick(code)
    }

    fun onRemoteArmClick() {
        val code = HomeRemoteCommands.resolveArmAlarmCode(currentCatalog())
        if (code == null) {
            showRemoteUnavailable()
            return
        }
        onCommandClick(code)
    }

    /**
     * The movement alert button skips the distance dialog: an active alarm is turned off, an
     * inactive one is turned on with a fixed distance of 200.
     */
    fun onRemoteMovementAlertClick() {
        if (_uiModel.value.isExecuting) {
            return
        }
        val code = HomeRemoteCommands.resolveMovementAlarmCode(currentCatalog())
        if (code == null) {
            showRemoteUnavailable()
            return
        }
        if (repository.state.value.activeCommands[code] == true) {
            disableMovementAlarm()
            return
        }
        enableMovementAlarm(200)
    }

    /**
     * Storing the distance on success makes the next state tick move the distance slider to the
     * same value.
     */
    private fun enableMovementAlarm(distance: Int) {
        runCommand(
            code = "MOVEMENT_ALARM",
            variantKey = "on",
            params = mapOf("distance" to distance.toString()),
        ) {
            repository.setMovementDistance(distance)
            showSuccess(Res.string.success_movement_enabled)
        }
    }

    private fun disableMovementAlarm() {
        // Only the command state is cleared on success; the stored distance is left as it was.
        runCommand(
            code = "MOVEMENT_ALARM",
            variantKey = "off",
        ) {
            repository.setCommandActive("MOVEMENT_ALARM", active = false)
            showSuccess(Res.string.success_movement_disabled)
        }
    }

    fun dismissDialog() {
        // Blocked during a run so the dialog that a success callback will close stays in place;
        // success callbacks use closeDialog, which has no guard.
        if (_uiModel.value.isExecuting) {
            return
        }
        closeDialog()
    }

    private fun closeDialog() {
        // All three dialog fields are reset together so a later dialog never sees a stale command
        // code or delete index.
        _uiModel.value =
            _uiModel.value.copy(
                activeDialog = CommandsDialog.NONE,
                activeDialogCommandCode = null,
                authorizeAdminDeleteIndex = null,
            )
    }

    fun dismissAuthorizeAdminDelete() {
        if (_uiModel.value.isExecuting) {
            return
        }
        // Cancelling the delete confirmation goes back to the authorize admin dialog instead of
        // closing it, so the phone fields stay filled.
        _uiModel.value =
            _uiModel.value.copy(
                activeDialog = CommandsDialog.AUTHORIZE_ADMIN,
                authorizeAdminDeleteIndex = null,
            )
    }

    fun dismissRequestLocationMap() {
        // No executing guard, so the map can be closed while another command is running.
        _uiModel.value = _uiModel.value.copy(requestLocationMap = null)
    }

    fun onSensorSliderChange(value: Float) {
        // Slider handlers only hold the value; nothing is sent until the matching confirm call.
        _uiModel.value = _uiModel.value.copy(sensorSliderValue = value)
    }

    fun confirmSensorSensitivity() {
        // The float is truncated, so a slider at 2.9 sends level 2.
        val level = _uiModel.value.sensorSliderValue.toInt()
        runCommand(
            code = "SENSOR_SHOCK_ALARM",
            variantKey = "default",
            params = mapOf("level" to level.toString()),
        ) {
            repository.setSensorLevel(level)
            showSuccess(Res.string.success_sensor_sensitivity)
            closeDialog()
        }
    }

    fun disableSensorSensitivity() {
        // Disabling sensitivity is local UI/model state only; it does not execute a remote SMS.
        repository.setSensorLevel(null)
        showSuccess(Res.string.success_sensor_disabled)
        // dismissDialog leaves the dialog open if a command run is still in progress.
        dismissDialog()
    }

    fun onSpeedSliderChange(value: Float) {
        _uiModel.value = _uiModel.value.copy(speedSliderValue = value)
    }

    fun confirmSpeedAlarm() {
        // Truncated like the other sliders: 79.8 becomes 79 km/h.
        val kmh = _uiModel.value.speedSliderValue.toInt()
        runCommand(
            code = "SPEED_ALARM",
            variantKey = "on",
            params = mapOf("speed" to kmh.toString()),
        ) {
            repository.setSpeedLimit(kmh)
            showSuccess(Res.string.success_speed_enabled)
            closeDialog()
        }
    }

    fun onMovementDistanceSliderChange(value: Float) {
        _uiModel.value = _uiModel.value.copy(movementDistanceSliderValue = value)
    }

    fun confirmMovementAlarm() {
        // Rounded down to a multiple of ten, then clamped: 1237.6 gives 1237, then 123, then 1230;
        // a value of 4 gives 0, which the clamp raises to 10.
        val meters =
            (_uiModel.value.movementDistanceSliderValue.toInt() / 10 * 10)
                .coerceIn(10, 9990)
        runCommand(
            code = "MOVEMENT_ALARM",
            variantKey = "on",
            params = mapOf("distance" to meters.toString()),
        ) {
            repository.setMovementDistance(meters)
            showSuccess(Res.string.success_movement_enabled)
            closeDialog()
        }
    }

    fun onSmartAngleSliderChange(value: Float) {
        _uiModel.value = _uiModel.value.copy(smartAngleSliderValue = value)
    }

    fun confirmSmartAngle() {
        // Truncated to whole degrees before sending, so 14.7 sends 14.
        val angle = _uiModel.value.smartAngleSliderValue.toInt()
        runCommand(
            code = "SMART_ANGLE",
            variantKey = "default",
            params = mapOf("angle" to angle.toString()),
        ) {
            repository.setSmartAngle(angle)
            showSuccess(Res.string.success_smart_angle)
            closeDialog()
        }
    }

    fun onGeofenceRadiusInputChange(value: String) {
        // Accept only one decimal separator so the parser can safely convert the input to kilometers.
        val sanitized =
            buildString {
                // Only the first dot or comma is kept, as a dot; later separators, letters, spaces
                // and signs are dropped, so "1,5.2km" becomes "1.52" and "-3" becomes "3".
                var dotUsed = false
                for (ch in value) {
                    when {
                        ch.isDigit() -> append(ch)
                        (ch == '.' || ch == ',') && !dotUsed -> {
                            append('.')
                            dotUsed = true
                        }
                    }
                }
            }
        _uiModel.value = _uiModel.value.copy(geofenceRadiusKmInput = sanitized)
        // Also written to the repository, because buildUiModel copies geofenceRadiusKm back into
        // the input on every tick and would otherwise replace what was typed.
        repository.setGeofenceRadiusKm(sanitized)
    }

    fun onAuthorizeAdminPhoneChange(
        index: Int,
        value: String,
    ) {
        val savedPhones = _uiModel.value.authorizeAdminSavedPhones
        // A slot that already holds a saved number is read-only; only empty slots take edits.
        if (savedPhones.getOrNull(index).orEmpty().isNotBlank()) {
            return
        }
        // The list is normalized before indexing so the typed list has the slot layout that
        // normalizeAuthorizeAdminOptionalPhones returns; an index outside it is ignored.
        val phones =
            com.norreza.app.commands.data.model.DeviceCommandSnapshot
                .normalizeAuthorizeAdminOptionalPhones(_uiModel.value.authorizeAdminPhones)
                .toMutableList()
        if (index in phones.indices) {
            phones[index] = value
            _uiModel.value =
                _uiModel.value.copy(
                    authorizeAdminPhones = phones,
                )
        }
    }

    fun requestAuthorizeAdminDelete(index: Int) {
        // authorizeAdminCanRemove is set when the dialog opens, from the catalog's remove support;
        // an empty saved slot has nothing to remove and is ignored.
        if (!_uiModel.value.authorizeAdminCanRemove) {
            showError("دستگاه شما این دستور را پشتیبانی نمی\u200cکند.")
            return
        }
        val phone = _uiModel.value.authorizeAdminSavedPhones.getOrNull(index).orEmpty()
        if (phone.isBlank()) {
            return
        }
        _uiModel.value =
            _uiModel.value.copy(
                activeDialog = CommandsDialog.AUTHORIZE_ADMIN_DELETE_CONFIRM,
                authorizeAdminDeleteIndex = index,
            )
    }

    fun confirmAuthorizeAdmin() {
        val savedPhones = _uiModel.value.authorizeAdminSavedPhones
        val phones = _uiModel.value.authorizeAdminPhones
        // Only slots that are not already saved contribute new numbers.
        val newPhones =
            phones.mapIndexedNotNull { index, phone ->
                if (savedPhones.getOrNull(index).orEmpty().isBlank()) {
                    smsTemplateResolver.userMobileWith0(phone).takeIf { it.isNotBlank() }
                } else {
                    null
                }
            }
        // No new number at all is treated as invalid input, so confirming with nothing typed shows
        // the error.
        if (newPhones.isEmpty()) {
            showError("شماره موبایل وارد شده معتبر نیست")
            return
        }
        if (newPhones.any { !isValidMobile(it) }) {
            showError("شماره موبایل وارد شده معتبر نیست")
            return
        }
        // This pass catches a non-blank entry whose normalized form came back blank and was
        // therefore left out of newPhones.
        if (
            phones.withIndex().any { (index, phone) ->
                savedPhones.getOrNull(index).orEmpty().isBlank() &&
                    phone.isNotBlank() &&
                    !isValidMobile(smsTemplateResolver.userMobileWith0(phone))
            }
        ) {
            showError("شماره موبایل وارد شده معتبر نیست")
            return
        }
        // Always two slots: the saved number wins, otherwise the typed one, so the example above
        // gives ["A", "B"].
        val displayPhones =
            List(2) { index ->
                savedPhones.getOrNull(index).orEmpty().ifBlank { phones.getOrNull(index).orEmpty() }
            }
        val catalog = currentCatalog()
        val headUnitPhones =
            if (catalog != null && catalog.authorizeAdminUsesSlotOrderedSms()) {
                displayPhones.joinToString(",") { smsTemplateResolver.userMobileWith0(it) }
            } else {
                newPhones.joinToString(",")
            }
        runCommand(
            code = "AUTHORIZE_ADMIN",
            variantKey = "default",
            params = mapOf("phones" to headUnitPhones),
        ) {
            // Saved only after success; displayPhones become the saved list the next time the
            // dialog opens.
            repository.setAuthorizeAdminOptionalPhones(displayPhones)
            showSuccess(Res.string.success_authorize_admin)
            closeDialog()
        }
    }

    fun confirmAuthorizeAdminDelete() {
        // With no delete index there is nothing to confirm, so the call does nothing.
        val index = _uiModel.value.authorizeAdminDeleteIndex ?: return
        val savedPhones = _uiModel.value.authorizeAdminSavedPhones
        val phone = savedPhones.getOrNull(index).orEmpty()
        val phoneForSms = smsTemplateResolver.userMobileWith0(phone)
        if (!isValidMobile(phoneForSms)) {
            showError("شماره موبایل وارد شده معتبر نیست")
            return
        }
        // slotIndex is one-based, so the first slot (index 0) is sent as "1".
        runCommand(
            code = "AUTHORIZE_ADMIN",
            variantKey = "remove",
            params =
                mapOf(
                    "phones" to phoneForSms,
                    "slotIndex" to (index + 1).toString(),
                ),
        ) {
            // The slot is cleared in both lists so it becomes editable again, and the dialog
            // returns to the authorize admin view.
            val updatedPhones = _uiModel.value.authorizeAdminPhones.toMutableList()
            val updatedSaved = _uiModel.value.authorizeAdminSavedPhones.toMutableList()
            if (index in updatedPhones.indices) {
                updatedPhones[index] = ""
            }
            if (index in updatedSaved.indices) {
                updatedSaved[index] = ""
            }
            repository.setAuthorizeAdminOptionalPhones(updatedSaved)
            _uiModel.value =
                _uiModel.value.copy(
                    activeDialog = CommandsDialog.AUTHORIZE_ADMIN,
                    authorizeAdminPhones = updatedPhones,
                    authorizeAdminSavedPhones = updatedSaved,
                    authorizeAdminDeleteIndex = null,
                )
            showSuccess(Res.string.success_authorize_admin_removed)
        }
    }

    fun confirmGeofenceRadius() {
        // Geofence execution is asynchronous: it needs both the radius input and the
        // currently selected device position before it can build the center / bounds packet.
        val radiusKm = parseRadiusKm(_uiModel.value.geofenceRadiusKmInput)
        // A blank, non-numeric, zero or negative radius is rejected before any run starts.
        if (radiusKm == null) {
            showError("شعاع وارد شده معتبر نیست")
            return
        }
        // Cancels a previous run the same way runCommand does, so only one run owns executionJob.
        executionJob?.cancel()
        executionJob =
            viewModelScope.launch {
                try {
                    _uiModel.value =
                        _uiModel.value.copy(
                            isExecuting = true,
                        )
                    // With no known position nothing is sent and the radius dialog stays open.
                    val center = loadDeviceCenter()
                    if (center != null) {
                        // The center and radius are converted into the command bounds parameters here.
                        val bounds = GeofenceBounds.fromCenterAndRadiusKm(center, radiusKm)
                        when (
                            val result =
                                repository.executeCommand(
                                    code = "GEOFENCE",
                                    variantKey = "on",
                                    params = bounds.toCommandParams(),
                                )
                        ) {
                            is CommandExecutionResult.Success -> {
                                // The geofence is marked active only after the device accepted the
                                // bounds.
                                repository.setCommandActive("GEOFENCE", active = true)
                                showSuccess(Res.string.success_geofence)
                                closeDialog()
                            }

                            is CommandExecutionResult.Failed -> {
                                showError(result.message)
                            }
                        }
                    } else {
                        showError("موقعیت فعلی دستگاه در دسترس نیست")
                    }
                } catch (e: CancellationException) {
                    // Cancellation ends the run quietly; the finally block resets the executing flag.
                } finally {
                    // Passes this run's own job so a newer run's executing flag is left alone.
                    endExecution(coroutineContext[Job])
                }
            }
    }

    fun confirmAccDisable() {
        runCommand(
            code = "ACC_ALERT",
            variantKey = "off",
        ) {
            repository.setCommandActive("ACC_ALERT", active = false)
            showSuccess(Res.string.success_acc_disabled)
            closeDialog()
        }
    }

    fun confirmDestructiveCommand() {
        // The code comes from the open dialog; if none is set the string "UNKNOWN" goes through
        // the pipeline.
        executeDestructiveCommand(_uiModel.value.activeDialogCommandCode ?: "UNKNOWN")
    }

    private fun executeDestructiveCommand(code: String) {
        // Destructive commands still reuse the generic command execution pipeline after
        // the UI has converted the user's confirm gesture into a dialog state.
        runCommand(code, "default") {
            // STOP_DEACTIVATE success marks STOP itself inactive, which turns the shared STOP card
            // back to its normal label.
            when (code) {
                "STOP" -> repository.setCommandActive("STOP", active = true)
                "STOP_DEACTIVATE" -> repository.setCommandActive("STOP", active = false)
            }
            showSuccess(CommandStubFeedback.feedbackForDestructive(code).toStringResource())
            closeDialog()
        }
    }

    private fun toggleCommand(code: String) {
        // A code missing from the map counts as off, so the first tap enables it; the variant key
        // comes from CommandVariantKeys for the target state.
        val enable = !(repository.state.value.activeCommands[code] ?: false)
        val variantKey = CommandVariantKeys.forToggle(code, enable)
        runCommand(code, variantKey) {
            repository.setCommandActive(code, active = enable)
            val messageRes =
                if (code == "GEOFENCE") {
                    if (enable) Res.string.success_geofence else Res.string.success_geofence_disabled
                } else {
                    CommandStubFeedback.feedbackForToggle(code, enable).toStringResource()
                }
            showSuccess(messageRes)
        }
    }

    private fun openParamDialog(code: String) {
        // Codes without a branch here open no dialog.
        val state = repository.state.value
        when (code) {
            "AUTHORIZE_ADMIN" -> {
                openAuthorizeAdminDialog()
            }

            "SENSOR_SHOCK_ALARM" -> {
                // An active sensor alarm is turned off locally by clearing the level; no command
                // is sent.
                if (state.activeCommands[code] == true) {
                    repository.setSensorLevel(null)
                    showSuccess(Res.string.success_sensor_disabled)
                    return
                }
                _uiModel.value =
                    _uiModel.value.copy(
                        activeDialog = CommandsDialog.SENSOR_SHOCK_ALARM,
                        activeDialogCommandCode = code,
                        sensorSliderValue = (state.sensorLevel ?: 2).toFloat(),
                    )
            }

            "SPEED_ALARM" -> {
                // An active speed alarm sends the "off" variant directly without opening a dialog.
                if (state.activeCommands[code] == true) {
                    runCommand(code, "off") {
                        repository.setCommandActive(code, active = false)
                        showSuccess(Res.string.success_speed_disabled)
                    }
                    return
                }
                _uiModel.value =
                    _uiModel.value.copy(
                        activeDialog = CommandsDialog.SPEED_ALARM,
                        activeDialogCommandCode = code,
                        speedSliderValue = state.speedLimit.toFloat(),
                    )
            }

            "MOVEMENT_ALARM" -> {
                if (state.activeCommands[code] == true) {
                    disableMovementAlarm()
                    return
                }
                _uiModel.value =
                    _uiModel.value.copy(
                        activeDialog = CommandsDialog.MOVEMENT_ALARM,
                        activeDialogCommandCode = code,
                        movementDistanceSliderValue = state.movementDistance.toFloat(),
                    )
            }

            "SMART_ANGLE" -> {
                // An active smart angle is marked inactive locally; no command is sent.
                if (state.activeCommands[code] == true) {
                    repository.setCommandActive(code, active = false)
                    showSuccess(Res.string.success_command_disabled)
                    return
                }
                _uiModel.value =
                    _uiModel.value.copy(
                        activeDialog = CommandsDialog.SMART_ANGLE,
                        activeDialogCommandCode = code,
                        smartAngleSliderValue = state.smartAngle.toFloat(),
                    )
            }
        }
    }

    private fun openAuthorizeAdminDialog() {
        // Typed and saved lists start from the same normalized repository list; the saved copy is
        // what locks slots and what delete reads. Without a loaded catalog removal is not allowed.
        val catalog = currentCatalog()
        val savedPhones =
            com.norreza.app.commands.data.model.DeviceCommandSnapshot
                .normalizeAuthorizeAdminOptionalPhones(
                    repository.state.value.authorizeAdminOptionalPhones,
                )
        _uiModel.value =
            _uiModel.value.copy(
                activeDialog = CommandsDialog.AUTHORIZE_ADMIN,
                activeDialogCommandCode = "AUTHORIZE_ADMIN",
                authorizeAdminPhones = savedPhones,
                authorizeAdminSavedPhones = savedPhones,
                authorizeAdminDeleteIndex = null,
                authorizeAdminCanRemove = catalog?.supportsAuthorizeAdminRemove() == true,
            )
    }

    private fun openGeofenceRadiusDialog() {
        _uiModel.value =
            _uiModel.value.copy(
                activeDialog = CommandsDialog.GEOFENCE_RADIUS,
                activeDialogCommandCode = "GEOFENCE",
            )
    }

    private fun openConfirmDialog(code: String) {
        // Only STOP and STOP_DEACTIVATE have confirmation dialogs; any other code leaves the model
        // unchanged.
        val dialog =
            when (code) {
                "STOP" -> {
                    CommandsDialog.STOP_CONFIRM
                }

                "STOP_DEACTIVATE" -> {
                    CommandsDialog.STOP_DEACTIVATE_CONFIRM
                }

                else -> {
                    return
                }
            }
        _uiModel.value =
            _uiModel.value.copy(
                activeDialog = dialog,
                activeDialogCommandCode = code,
            )
    }

    private fun openStopDeactivateConfirmDialog() {
        // STOP stays on the same card; only the visible label and action target swap to
        // STOP_DEACTIVATE once the model tells the catalog that STOP is currently active.
        _uiModel.value =
            _uiModel.value.copy(
                activeDialog = CommandsDialog.STOP_DEACTIVATE_CONFIRM,
                activeDialogCommandCode = "STOP_DEACTIVATE",
            )
    }

    private fun commandLabel(
        catalog: GpsDeviceCatalogResponse,
        code: String,
        useOfflineFallback: Boolean,
    ): String {
        // While data is offline and stale the bundled label is used; otherwise the catalog label,
        // unless it is missing or blank.
        if (!useOfflineFallback) {
            catalog.commands.firstOrNull { it.code == code }?.label?.takeIf { it.isNotBlank() }?.let { return it }
        }
        return GpsCommandLabelCatalog.labelFor(code)
    }

    private fun executeInstant(code: String) {
        // REQUEST_LOCATION shows the returned position on a map; other instant commands show their feedback message.
        runCommand(code, "default") { successResult ->
            if (code == "REQUEST_LOCATION") {
                handleRequestLocationSuccess(successResult)
            } else {
                showSuccess(CommandStubFeedback.feedbackForInstant(code).toStringResource())
            }
        }
    }

    private fun handleRequestLocationSuccess(successResult: CommandExecutionResult.Success) {
        // Without a returned location the user still gets a generic success message; with one, the
        // map view opens with the selected device's name.
        val location = successResult.location
        if (location != null) {
            _uiModel.value =
                _uiModel.value.let { model ->
                    model.copy(
                        requestLocationMap =
                            RequestLocationMapUiModel(
                                latitude = location.latitude,
                                longitude = location.longitude,
                                fixTime = location.fixTime,
                                speed = location.speed,
                                deviceName = model.selectedDeviceName,
                            ),
                    )
                }
        } else {
            showSuccess(Res.string.success_request_location)
        }
    }

    /**
     * Success and failure are routed to onSuccess and showError; onSuccess runs inside the
     * coroutine only for Success. Every caller here keeps waitForSmsReply at its default of true.
     */
    private fun runCommand(
        code: String,
        variantKey: String,
        params: Map<String, String> = emptyMap(),
        waitForSmsReply: Boolean = true,
        onSuccess: (CommandExecutionResult.Success) -> Unit,
    ) {
        // A newer run replaces the old one; the old run's finally sees it no longer owns
        // executionJob and leaves the flag set.
        executionJob?.cancel()
        executionJob =
            viewModelScope.launch {
                _uiModel.value =
                    _uiModel.value.copy(
                        isExecuting = true,
                    )
                // The finally block runs for success, failure and cancellation alike, so
                // isExecuting is cleared whenever this run is the last one.
                try {
                    when (val result = repository.executeCommand(code, variantKey, params, waitForSmsReply)) {
                        is CommandExecutionResult.Success -> {
                            onSuccess(result)
                        }

                        is CommandExecutionResult.Failed -> {
                            showError(result.message)
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation ends the run quietly; the finally block resets the executing flag.
                } finally {
                    // coroutineContext[Job] is this run's own job, compared with executionJob in
                    // endExecution.
                    endExecution(coroutineContext[Job])
                }
            }
    }

    /**
     * Clears the executing flag and job reference when [ownJob] ends, unless a newer run is still
     * active; that run keeps both.
     */
    private fun endExecution(ownJob: Job?) {
        // Example: run A is cancelled by run B; A's finally sees executionJob is B and still
        // active, so nothing changes; when B finishes, executionJob is B and the flag clears.
        if (executionJob === ownJob || executionJob?.isActive != true) {
            _uiModel.value =
                _uiModel.value.copy(
                    isExecuting = false,
                )
            executionJob = null
        }
    }

    private fun buildUiModel(state: CommandsState): CommandsUiModel {
        // Built on the current model so dialog, phone and message fields carry over.
        val value = _uiModel.value
        val catalogState =
            when (val catalog = state.catalogState) {
                UiState.Uninitialized -> UiState.Uninitialized
                UiState.Loading -> UiState.Loading
                is UiState.Failed -> UiState.Failed(catalog.error)
                is UiState.Success -> UiState.Success(Unit)
            }
        val commands = buildCommandItems(state)
        return value.copy(
            screenState = catalogState,
            commands = commands,
            sensorSliderValue = state.sensorLevel?.toFloat() ?: value.sensorSliderValue,
            speedSliderValue = state.speedLimit.toFloat(),
            movementDistanceSliderValue = state.movementDistance.toFloat(),
            smartAngleSliderValue = state.smartAngle.toFloat(),
            geofenceRadiusKmInput = state.geofenceRadiusKm,
            selectedDeviceName = state.selectedDeviceName,
            isRefreshing = state.isCatalogRefreshing,
            isOfflineStale = state.isOfflineStale,
            remoteMicActive = HomeRemoteCommands.isMicActive(state.activeCommands),
            remoteArmActive =
                HomeRemoteCommands.isArmAlarmActive(
                    activeCommands = state.activeCommands,
                    catalog = (state.catalogState as? UiState.Success)?.value,
                ),
            remoteMovementAlertActive =
                HomeRemoteCommands.isMovementAlarmActive(
                    activeCommands = state.activeCommands,
                ),
        )
    }

    private fun buildCommandItems(state: CommandsState): List<CommandItemUiModel> {
        // The list is empty until the catalog has loaded.
        val catalog = (state.catalogState as? UiState.Success)?.value ?: return emptyList()
        val hasStopDeactivate = catalog.commands.any { it.code == "STOP_DEACTIVATE" }
        val hasStop = catalog.commands.any { it.code == "STOP" }
        val armIcon = CommandUiMetadataRegistry.metadataFor("STOP")?.iconRes
        var stopCardEmitted = false
        return catalog.commands
            .sortedBy { it.code }
            .mapNotNull { command ->
                val code = command.code
                // STOP and STOP_DEACTIVATE share one card whose label and badge follow the STOP state.
                if (hasStop && (code == "STOP" || code == "STOP_DEACTIVATE")) {
                    // Sorting puts STOP before STOP_DEACTIVATE, so one card is emitted and the
                    // second code is skipped; without STOP in the catalog, STOP_DEACTIVATE goes
                    // through the generic branch below.
                    if (stopCardEmitted) {
                        return@mapNotNull null
                    }
                    stopCardEmitted = true
                    val isStopActive = isStopActive(state)
                    val dynamicLabel =
                        if (isStopActive && hasStopDeactivate) {
                            commandLabel(catalog, "STOP_DEACTIVATE", state.isOfflineStale)
                        } else {
                            null
                        }
                    // This returns from buildCommandItems, not the lambda, so a missing STOP icon
                    // empties the whole list.
                    val iconRes = armIcon ?: return emptyList()
                    CommandItemUiModel(
                        code = "STOP",
                        label = dynamicLabel.orEmpty(),
                        labelRes = if (dynamicLabel == null) Res.string.command_stop else null,
                        iconRes = iconRes,
                        isDestructive = !isStopActive,
                        activationBadge =
                            if (isStopActive) {
                                CommandActivationBadge.Active
                            } else {
                                CommandActivationBadge.None
                            },
                    )
                } else {
                    // Codes without metadata get no card.
                    val metadata = CommandUiMetadataRegistry.metadataFor(code) ?: return@mapNotNull null
                    val iconRes =
                        if (code == "ARM_ALARM") {
                            if (state.activeCommands["ARM_ALARM"] == true) {
                                Res.drawable.lock
                            } else {
                                Res.drawable.lock_open
                            }
                        } else {
                            metadata.iconRes
                        }
                    CommandItemUiModel(
                        code = code,
                        label = commandLabel(catalog, code, state.isOfflineStale),
                        iconRes = iconRes,
                        isDestructive = metadata.isDestructive,
                        activationBadge = activationBadgeFor(code, metadata.interaction, state),
                    )
                }
            }
    }

    private fun activationBadgeFor(
        code: String,
        interaction: CommandInteraction,
        state: CommandsState,
    ): CommandActivationBadge =
        when (interaction) {
            CommandInteraction.CONFIRM_DESTRUCTIVE,
            CommandInteraction.INSTANT,
            -> CommandActivationBadge.None

            else -> {
                if (code == "AUTHORIZE_ADMIN") {
                    CommandActivationBadge.None
                } else if (isCommandActive(code, state)) {
                    CommandActivationBadge.Active
                } else {
                    CommandActivationBadge.Inactive
                }
            }
        }

    private fun isCommandActive(
        code: String,
        state: CommandsState,
    ): Boolean =
        if (code == "SENSOR_SHOCK_ALARM") {
            state.sensorLevel != null
        } else {
            state.activeCommands[code] == true
        }

    fun clearPendingSnackbar() {
        // Both message fields are cleared together, so neither kind stays pending.
        _uiModel.value =
            _uiModel.value.copy(
                pendingSnackbarRes = null,
                pendingErrorMessage = null,
            )
    }

    private fun showSuccess(messageRes: StringResource) {
        // Success and error messages clear each other, so at most one of them is pending at a
        // time.
        _uiModel.value =
            _uiModel.value.copy(
                pendingSnackbarRes = messageRes,
                pendingErrorMessage = null,
            )
    }

    private fun showError(message: String) {
        // Blank failure messages fall back to a generic text.
        _uiModel.value =
            _uiModel.value.copy(
                pendingSnackbarRes = null,
                pendingErrorMessage =
                    message.ifBlank { "ارسال دستور ناموفق بود" },
            )
    }

    /**
     * Null unless the catalog state is Success.
     */
    private fun currentCatalog(): GpsDeviceCatalogResponse? =
        (repository.state.value.catalogState as? UiState.Success)?.value

    private fun catalogHasStopDeactivate(catalog: GpsDeviceCatalogResponse?): Boolean =
        catalog?.commands?.any { it.code == "STOP_DEACTIVATE" } == true

    /**
     * Defaults to the live repository state; buildCommandItems passes the state it is building
     * from.
     */
    private fun isStopActive(state: CommandsState = repository.state.value): Boolean =
        DeviceCommandSnapshot.isStopActive(state.activeCommands)

    private fun showRemoteUnavailable() {
        showError("دستگاه شما این دستور را پشتیبانی نمی\u200cکند.")
    }

    @Suppress("ReturnCount")
    // Prefers the cached position when the device looks offline, otherwise the newest Traccar position,
    // falling back to the cache when the request fails.
    private suspend fun loadDeviceCenter(): com.norreza.app.commands.data.model.GeoCoordinate? {
        // With no selected device there is no center, and the geofence run shows the position
        // error.
        val deviceId = preferencesManager.getSelectedDeviceId() ?: return null
        // The cache is tried first for offline devices; if it has no usable position the network
        // request is still made.
        if (shouldPreferSmsDelivery(deviceId)) {
            loadCachedDeviceCenter(deviceId)?.let { return it }
        }
        // The token is refreshed without forcing before the positions request.
        traccarTokenRefresher.refresh(force = false)
        return when (val result = traccarRemoteDataSource.getPositions(deviceId = deviceId)) {
            is Either.Success -> {
                // The position with the newest fixTime wins; an empty list gives null without a
                // cache fallback.
                result.data
                    .maxByOrNull { it.fixTime }
                    ?.let { position -> GeoCoordinate(position.latitude, position.longitude) }
            }

            is Either.Failure -> {
                loadCachedDeviceCenter(deviceId)
            }
        }
    }

    private suspend fun shouldPreferSmsDelivery(deviceId: Int): Boolean {
        // The stale flag alone is enough; otherwise the cached device snapshot must have status
        // "offline", compared ignoring case, and a missing snapshot gives false.
        if (repository.state.value.isOfflineStale) {
            return true
        }
        val snapshot =
            screenSnapshotCache.getTyped(
                ScreenCacheKeys.deviceSnapshot(deviceId),
                CachedDeviceScreenSnapshot.serializer(),
            )
        return snapshot?.status.equals("offline", ignoreCase = true)
    }

    private suspend fun loadCachedDeviceCenter(deviceId: Int): com.norreza.app.commands.data.model.GeoCoordinate? {
        // The device snapshot is tried first, then the cached map position; a coordinate of
        // exactly 0.0, 0.0 counts as no position in both.
        val snapshot =
            screenSnapshotCache.getTyped(
                ScreenCacheKeys.deviceSnapshot(deviceId),
                CachedDeviceScreenSnapshot.serializer(),
            )
        if (snapshot != null && (snapshot.latitude != 0.0 || snapshot.longitude != 0.0)) {
            return com.norreza.app.commands.data.model.GeoCoordinate(
                latitude = snapshot.latitude,
                longitude = snapshot.longitude,
            )
        }
        return screenSnapshotCache.getTyped(
            ScreenCacheKeys.mapPosition(deviceId),
            TraccarPositionResponse.serializer(),
        )?.takeIf { response -> response.latitude != 0.0 || response.longitude != 0.0 }
            ?.let { response ->
                com.norreza.app.commands.data.model.GeoCoordinate(
                    latitude = response.latitude,
                    longitude = response.longitude,
                )
            }
    }

    private fun parseRadiusKm(input: String): Double? {
        // Surrounding spaces are ignored: " 2.5 " gives 2.5, while "0", "" and "." give null.
        val parsed = input.trim().toDoubleOrNull()
        return if (parsed == null || parsed <= 0.0) null else parsed
    }

    /**
     * An 11-character value starting with 09 passes; one of any other length or prefix fails.
     */
    private fun isValidMobile(value: String): Boolean = value.length == 11 && value.startsWith("09")

    private companion object {
        const val STOP_CODE = "STOP"
    }
}

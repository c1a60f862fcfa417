/*
 * Runs a widget button's command through the repository and reports the outcome to the user.
 * handle blocks on a coroutine that maps the code to a result object. Stop and location requests
 * send a fixed "default" variant. The two toggle codes read the stored active flag for the
 * selected device, send the opposite variant and carry the new flag. On success, toggles save that
 * flag, a location reply opens a dialog and other cases show a toast, after which the widget
 * refreshes; on failure only a message toast appears.
 */
package com.norreza.app.widget

import android.content.Context
import android.widget.Toast
import com.norreza.app.app.R
import com.norreza.app.commands.data.domain.CommandExecutionResult
import com.norreza.app.commands.data.domain.CommandVariantKeys
import com.norreza.app.commands.data.local.DeviceCommandPersistence
import com.norreza.app.commands.data.repository.CommandsRepository
import com.norreza.app.commands.presentation.CommandFeedbackKind
import com.norreza.app.commands.presentation.CommandStubFeedback
import com.norreza.app.data.local.pref.PreferencesManager
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * Handles widget button clicks: command stubs, toggle state, toasts.
 */
object CommandActionHandler {

    /**
     * Command codes that arrive as commandCode and are passed unchanged to the repository as the
     * command code.
     */
    const val COMMAND_STOP = "STOP"
    const val COMMAND_REQUEST_LOCATION = "REQUEST_LOCATION"
    const val COMMAND_ACC_ALERT = "ACC_ALERT"
    const val COMMAND_TRACK_MODE = "TRACK_MODE"

    /**
     * Dependencies come from the global Koin context, so Koin must be started before a widget
     * click reaches this method or GlobalContext.get() fails.
     */
    fun handle(context: Context, commandCode: String) {
        val koin = GlobalContext.get()
        val prefs = koin.get<PreferencesManager>()
        val repository = koin.get<CommandsRepository>()

        // runBlocking holds the calling thread until the repository call returns, so no call waits
        // for the tracker's SMS reply (its receiver runs on this thread). An unknown code yields
        // null, and handle returns with no toast and no refresh.
        val result = runBlocking {
            when (commandCode) {
                COMMAND_STOP -> {
                    val feedback = CommandStubFeedback.feedbackForDestructive(COMMAND_STOP)
                    WidgetExecution(
                        feedback = feedback,
                        execution = repository.executeCommand(COMMAND_STOP, "default", waitForSmsReply = false)
                    )
                }
                COMMAND_REQUEST_LOCATION -> {
                    val feedback = CommandStubFeedback.feedbackForInstant(COMMAND_REQUEST_LOCATION)
                    WidgetExecution(
                        feedback = feedback,
                        execution = repository.executeCommand(COMMAND_REQUEST_LOCATION, "default", waitForSmsReply = false)
                    )
                }
                COMMAND_ACC_ALERT,
                COMMAND_TRACK_MODE -> {
                    // Example: if the stored flag for TRACK_MODE is true, executeToggle sends the
                    // variant for false and records isActive = false.
                    val currentActive = readCommandActive(prefs, commandCode)
                    executeToggle(repository, commandCode, currentActive)
                }
                else -> null
            }
        } ?: return

        when (val execution = result.execution) {
            is CommandExecutionResult.Success -> {
                // Only toggles save state, and only after a Success result, so a failed send
                // leaves the stored flag unchanged and the next click tries the same direction
                // again.
                if (result is ToggleExecution) {
                    runBlocking { repository.setCommandActive(result.code, result.isActive) }
                }
                // The dialog replaces the toast only when the feedback kind is REQUEST_LOCATION
                // and the reply holds a location; a Success without a location falls through to
                // the toast.
                if (result.feedback == CommandFeedbackKind.REQUEST_LOCATION && execution.location != null) {
                    // snapshot may be null, in which case the dialog gets no device name.
                    val snapshot = WidgetSnapshotReader.read(context)
                    context.startActivity(
                        RequestLocationDialogActivity.createIntent(
                            context = context,
                            location = execution.location,
                            deviceName = snapshot?.deviceName
                        )
                    )
                } else {
                    showToast(context, result.feedback)
                }
                WidgetUiCoordinator.refreshWidget(context)
            }
            is CommandExecutionResult.Failed -> {
                // The repository's message is shown, or the generic failure string if that message
                // is blank; the widget is not refreshed and no flag changes.
                Toast.makeText(
                    context,
                    execution.message.ifBlank { context.getString(R.string.toast_command_failed) },
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Common shape of both command outcomes, so handle can read feedback and execution without
     * knowing which command ran.
     */
    private sealed interface WidgetCommandResult {
        val feedback: CommandFeedbackKind
        val execution: CommandExecutionResult
    }

    private data class WidgetExecution(
        override val feedback: CommandFeedbackKind,
        override val execution: CommandExecutionResult
    ) : WidgetCommandResult

    /**
     * Adds the toggled code and the new flag, which handle saves once the send succeeds.
     */
    private data class ToggleExecution(
        val code: String,
        val isActive: Boolean,
        override val feedback: CommandFeedbackKind,
        override val execution: CommandExecutionResult
    ) : WidgetCommandResult

    fun showToast(context: Context, feedback: CommandFeedbackKind) {
        Toast.makeText(context, feedback.toToastStringRes(), Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns false when no device is selected, nothing is stored for it, or the code has no
     * entry, so an unknown state toggles to active.
     */
    private suspend fun readCommandActive(preferencesManager: PreferencesManager, code: String): Boolean {
        val deviceId = preferencesManager.getSelectedDeviceId() ?: return false
        return DeviceCommandPersistence.loadForDevice(preferencesManager, deviceId)
            ?.activeCommands
            ?.get(code) == true
    }

    private suspend fun executeToggle(
        commandsRepository: CommandsRepository,
        code: String,
        currentlyActive: Boolean
    ): ToggleExecution {
        // The requested state is the inverse of the stored one, and it selects both the variant
        // key and the feedback kind.
        val newActive = !currentlyActive
        val execution = commandsRepository.executeCommand(
            code = code,
            variantKey = CommandVariantKeys.forToggle(code, newActive),
            waitForSmsReply = false
        )
        return ToggleExecution(
            code = code,
            isActive = newActive,
            feedback = CommandStubFeedback.feedbackForToggle(code, newActive),
            execution = execution
        )
    }
}

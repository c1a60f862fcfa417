package com.norreza.app.commands.presentation

/**
 * Provides typed feedback results for stub command actions.
 *
 * Each method returns a [CommandFeedbackKind] representing the outcome of a confirmed or
 * immediately-triggered command. These map to strings via [toStringResource].
 */
object CommandStubFeedback {

    /**
     * Returns static feedback for destructive (confirmed) actions.
     *
     * - STOP         → success_stop
     * - STOP_DEACTIVATE → success_stop_deactivate
     * - other        → success_command_enabled
     */
    fun feedbackForDestructive(code: String): CommandFeedbackKind = when (code) {
        "STOP" -> CommandFeedbackKind.STOP
        "STOP_DEACTIVATE" -> CommandFeedbackKind.STOP_DEACTIVATE
        else -> CommandFeedbackKind.COMMAND_ENABLED
    }

    /**
     * Returns static feedback for instant-dispatch actions.
     *
     * - SINGLE_LOCATION / REQUEST_LOCATION → success_request_location
     * - AUTHORIZE_ADMIN   → success_authorize_admin
     * - GEOFENCE          → success_geofence
     * - other             → success_command_enabled
     */
    fun feedbackForInstant(code: String): CommandFeedbackKind = when (code) {
        "SINGLE_LOCATION" -> CommandFeedbackKind.REQUEST_LOCATION
        "REQUEST_LOCATION" -> CommandFeedbackKind.REQUEST_LOCATION
        "AUTHORIZE_ADMIN" -> CommandFeedbackKind.AUTHORIZE_ADMIN
        "GEOFENCE" -> CommandFeedbackKind.GEOFENCE
        else -> CommandFeedbackKind.COMMAND_ENABLED
    }

    /**
     * Returns static feedback for toggle commands based on enabling vs. disabling direction.
     *
     * @param code   Internal canonical code of the command.
     * @param enabling  True when the command is being turned on; false when being turned off.
     */
    fun feedbackForToggle(code: String, enabling: Boolean): CommandFeedbackKind = when (code) {
        "ACC_ALERT" -> if (enabling) CommandFeedbackKind.ACC_ENABLED else CommandFeedbackKind.ACC_DISABLED
        "TRACK_MODE" -> if (enabling) CommandFeedbackKind.TRACK_MODE_ENABLED else CommandFeedbackKind.TRACK_MODE_DISABLED
        "ARM_ALARM", "SILENT_ARM_ALARM" -> if (enabling) CommandFeedbackKind.ARM_ENABLED else CommandFeedbackKind.ARM_DISABLED
        else -> if (enabling) CommandFeedbackKind.COMMAND_ENABLED else CommandFeedbackKind.COMMAND_DISABLED
    }

    /**
     * Toggles ACC_ALERT state: flips the current state and returns the result.
     *
     * @param currentlyActive Current ACC_ALERT state.
     * @return The new state together with its feedback.
     */
    fun toggleAcc(currentlyActive: Boolean): AccToggleResult {
        // The new state is always the inverse of the current one. For example, currentlyActive =
        // true gives isActive = false, and currentlyActive = false gives isActive = true.
        val enabling = !currentlyActive
        // The literal must match the "ACC_ALERT" branch of feedbackForToggle exactly. Any other
        // spelling falls through to the generic COMMAND_ENABLED or COMMAND_DISABLED feedback. In
        // the example above, true yields ACC_DISABLED.
        return AccToggleResult(isActive = enabling, feedback = feedbackForToggle("ACC_ALERT", enabling))
    }
}

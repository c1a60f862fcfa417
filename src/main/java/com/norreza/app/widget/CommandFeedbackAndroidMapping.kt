/*
 * Maps each CommandFeedbackKind to the string resource of the success toast shown for it. Six
 * kinds get their own message and every other kind falls back to one shared generic string.
 */
package com.norreza.app.widget

import com.norreza.app.app.R
import com.norreza.app.commands.presentation.CommandFeedbackKind

/**
 * The when is used as an expression and has no else branch, so adding a kind to
 * CommandFeedbackKind stops compilation here until it is mapped.
 */
fun CommandFeedbackKind.toToastStringRes(): Int = when (this) {
    CommandFeedbackKind.STOP -> R.string.toast_success_stop
    CommandFeedbackKind.REQUEST_LOCATION -> R.string.toast_success_request_location
    CommandFeedbackKind.ACC_ENABLED -> R.string.toast_success_acc_enabled
    CommandFeedbackKind.ACC_DISABLED -> R.string.toast_success_acc_disabled
    CommandFeedbackKind.TRACK_MODE_ENABLED -> R.string.toast_success_track_mode_enabled
    CommandFeedbackKind.TRACK_MODE_DISABLED -> R.string.toast_success_track_mode_disabled
    // The widget sends none of the kinds below; they share the generic success toast.
    CommandFeedbackKind.COMMAND_ENABLED,
    CommandFeedbackKind.STOP_DEACTIVATE,
    CommandFeedbackKind.AUTHORIZE_ADMIN,
    CommandFeedbackKind.GEOFENCE,
    CommandFeedbackKind.ARM_ENABLED,
    CommandFeedbackKind.ARM_DISABLED,
    CommandFeedbackKind.COMMAND_DISABLED,
    CommandFeedbackKind.SENSOR_SENSITIVITY,
    CommandFeedbackKind.SENSOR_DISABLED,
    CommandFeedbackKind.SPEED_ENABLED,
    CommandFeedbackKind.SPEED_DISABLED,
    CommandFeedbackKind.SMART_ANGLE -> R.string.toast_success_command_enabled
}

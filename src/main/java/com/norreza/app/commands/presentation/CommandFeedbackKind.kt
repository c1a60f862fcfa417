package com.norreza.app.commands.presentation

/**
 * Typed feedback for every command result label.
 * Maps exhaustively to success_* string resources via [toStringResource].
 */
enum class CommandFeedbackKind {
    /**
     * toStringResource has no else branch, so each new constant must get its own string mapping
     * there.
     */
    STOP,
    STOP_DEACTIVATE,
    REQUEST_LOCATION,
    ACC_ENABLED,
    ACC_DISABLED,
    AUTHORIZE_ADMIN,
    GEOFENCE,
    TRACK_MODE_ENABLED,
    TRACK_MODE_DISABLED,
    ARM_ENABLED,
    ARM_DISABLED,
    COMMAND_ENABLED,
    COMMAND_DISABLED,
    SENSOR_SENSITIVITY,
    SENSOR_DISABLED,
    SPEED_ENABLED,
    SPEED_DISABLED,
    SMART_ANGLE
}

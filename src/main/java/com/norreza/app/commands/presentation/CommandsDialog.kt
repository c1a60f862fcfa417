package com.norreza.app.commands.presentation

/**
 * Which dialog is currently open on the commands screen.
 */
enum class CommandsDialog {
    /**
     * NONE means no dialog is open; a single value allows one dialog at a time.
     */
    NONE,
    SENSOR_SHOCK_ALARM,
    SMART_ANGLE,
    SPEED_ALARM,
    MOVEMENT_ALARM,
    ACC_ALERT_DISABLE,
    STOP_CONFIRM,
    STOP_DEACTIVATE_CONFIRM,
    GEOFENCE_RADIUS,
    AUTHORIZE_ADMIN,
    AUTHORIZE_ADMIN_DELETE_CONFIRM
}

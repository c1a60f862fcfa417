/*
 * Turns each typed command feedback value into the success string resource the UI shows for it.
 * The single extension is an exhaustive when over CommandFeedbackKind, so a caller passes in a
 * kind, for instance one chosen by CommandStubFeedback, and gets back a Compose Resources
 * StringResource to resolve into text.
 */
package com.norreza.app.commands.presentation

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.success_acc_disabled
import com.norreza.app.commands.generated.resources.success_acc_enabled
import com.norreza.app.commands.generated.resources.success_arm_disabled
import com.norreza.app.commands.generated.resources.success_arm_enabled
import com.norreza.app.commands.generated.resources.success_authorize_admin
import com.norreza.app.commands.generated.resources.success_command_disabled
import com.norreza.app.commands.generated.resources.success_command_enabled
import com.norreza.app.commands.generated.resources.success_geofence
import com.norreza.app.commands.generated.resources.success_request_location
import com.norreza.app.commands.generated.resources.success_sensor_disabled
import com.norreza.app.commands.generated.resources.success_sensor_sensitivity
import com.norreza.app.commands.generated.resources.success_smart_angle
import com.norreza.app.commands.generated.resources.success_speed_disabled
import com.norreza.app.commands.generated.resources.success_speed_enabled
import com.norreza.app.commands.generated.resources.success_stop
import com.norreza.app.commands.generated.resources.success_stop_deactivate
import com.norreza.app.commands.generated.resources.success_track_mode_disabled
import com.norreza.app.commands.generated.resources.success_track_mode_enabled
import org.jetbrains.compose.resources.StringResource

/**
 * The when is an expression with no else branch, so adding a CommandFeedbackKind constant stops
 * compiling until it is mapped here; this keeps every kind paired with exactly one resource.
 */
fun CommandFeedbackKind.toStringResource(): StringResource =
    when (this) {
        // STOP and STOP_DEACTIVATE get separate strings, so the two confirmed destructive commands
        // report differently.
        CommandFeedbackKind.STOP -> Res.string.success_stop
        CommandFeedbackKind.STOP_DEACTIVATE -> Res.string.success_stop_deactivate
        CommandFeedbackKind.REQUEST_LOCATION -> Res.string.success_request_location
        // Toggle results come in ENABLED/DISABLED pairs that feedbackForToggle picks from by
        // direction, e.g. enabling ACC_ALERT yields ACC_ENABLED and so success_acc_enabled.
        CommandFeedbackKind.ACC_ENABLED -> Res.string.success_acc_enabled
        CommandFeedbackKind.ACC_DISABLED -> Res.string.success_acc_disabled
        CommandFeedbackKind.AUTHORIZE_ADMIN -> Res.string.success_authorize_admin
        CommandFeedbackKind.GEOFENCE -> Res.string.success_geofence
        CommandFeedbackKind.TRACK_MODE_ENABLED -> Res.string.success_track_mode_enabled
        CommandFeedbackKind.TRACK_MODE_DISABLED -> Res.string.success_track_mode_disabled
        CommandFeedbackKind.ARM_ENABLED -> Res.string.success_arm_enabled
        CommandFeedbackKind.ARM_DISABLED -> Res.string.success_arm_disabled
        // These are the fallbacks for codes without their own kind, so e.g. SPEED_ALARM toggled
        // off through feedbackForToggle ends at success_command_disabled.
        CommandFeedbackKind.COMMAND_ENABLED -> Res.string.success_command_enabled
        CommandFeedbackKind.COMMAND_DISABLED -> Res.string.success_command_disabled
        CommandFeedbackKind.SENSOR_SENSITIVITY -> Res.string.success_sensor_sensitivity
        CommandFeedbackKind.SENSOR_DISABLED -> Res.string.success_sensor_disabled
        CommandFeedbackKind.SPEED_ENABLED -> Res.string.success_speed_enabled
        CommandFeedbackKind.SPEED_DISABLED -> Res.string.success_speed_disabled
        CommandFeedbackKind.SMART_ANGLE -> Res.string.success_smart_angle
    }

/*
 * Looks up, by canonical command code, the icon, tap interaction and destructive flag used to
 * build a command card. A fixed, read-only map, built when the object is first accessed, holds one
 * CommandUiMetadata per known code; callers pass a code such as "ACC_ALERT" and get null for
 * anything unregistered. Icons come from two sets, the module's own Res drawables and the shared
 * DesignSystemResources drawables.
 */
package com.norreza.app.commands.presentation

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.bedtime
import com.norreza.app.commands.generated.resources.geofence
import com.norreza.app.commands.generated.resources.key
import com.norreza.app.commands.generated.resources.lock
import com.norreza.app.commands.generated.resources.mic
import com.norreza.app.commands.generated.resources.movement_alert
import com.norreza.app.commands.generated.resources.notifications_off
import com.norreza.app.commands.generated.resources.terminal_fill
import com.norreza.app.commands.generated.resources.vibration
import com.norreza.app.designsystem.DesignSystemResources

object CommandUiMetadataRegistry {
    /**
     * Keys must match the canonical codes exactly, including case; mapOf keeps the last value for
     * a repeated key, so a duplicated code would silently replace the earlier metadata. Only STOP
     * sets isDestructive; STOP_DEACTIVATE uses the same icon and CONFIRM_DESTRUCTIVE interaction
     * but keeps the default false.
     */
    private val metadataByCode: Map<String, CommandUiMetadata> = mapOf(
        "AUTHORIZE_ADMIN" to CommandUiMetadata(
            iconRes = Res.drawable.terminal_fill,
            interaction = CommandInteraction.PARAM_DIALOG
        ),
        "SMART_ANGLE" to CommandUiMetadata(
            iconRes = DesignSystemResources.drawable.settings,
            interaction = CommandInteraction.PARAM_DIALOG
        ),
        "TRACK_MODE" to CommandUiMetadata(
            iconRes = Res.drawable.mic,
            interaction = CommandInteraction.TOGGLE
        ),
        "ACC_ALERT" to CommandUiMetadata(
            iconRes = Res.drawable.key,
            interaction = CommandInteraction.TOGGLE_WITH_DISABLE_DIALOG
        ),
        "STOP" to CommandUiMetadata(
            iconRes = DesignSystemResources.drawable.power_settings_new,
            interaction = CommandInteraction.CONFIRM_DESTRUCTIVE,
            isDestructive = true
        ),
        "STOP_DEACTIVATE" to CommandUiMetadata(
            iconRes = DesignSystemResources.drawable.power_settings_new,
            interaction = CommandInteraction.CONFIRM_DESTRUCTIVE
        ),
        "LOW_BATTERY_ALARM" to CommandUiMetadata(
            iconRes = Res.drawable.bedtime,
            interaction = CommandInteraction.TOGGLE
        ),
        "POWER_ALARM" to CommandUiMetadata(
            iconRes = DesignSystemResources.drawable.warning,
            interaction = CommandInteraction.TOGGLE
        ),
        "GEOFENCE" to CommandUiMetadata(
            iconRes = Res.drawable.geofence,
            interaction = CommandInteraction.TOGGLE
        ),
        "SPEED_ALARM" to CommandUiMetadata(
            iconRes = DesignSystemResources.drawable.speed,
            interaction = CommandInteraction.PARAM_DIALOG
        ),
        "MOVEMENT_ALARM" to CommandUiMetadata(
            iconRes = Res.drawable.movement_alert,
            interaction = CommandInteraction.PARAM_DIALOG
        ),
        "ARM_ALARM" to CommandUiMetadata(
            iconRes = Res.drawable.lock,
            interaction = CommandInteraction.TOGGLE
        ),
        "SILENT_ARM_ALARM" to CommandUiMetadata(
            iconRes = Res.drawable.notifications_off,
            interaction = CommandInteraction.TOGGLE
        ),
        "SENSOR_SHOCK_ALARM" to CommandUiMetadata(
            iconRes = Res.drawable.vibration,
            interaction = CommandInteraction.PARAM_DIALOG
        ),
        "REQUEST_LOCATION" to CommandUiMetadata(
            iconRes = DesignSystemResources.drawable.location_on,
            interaction = CommandInteraction.INSTANT
        ),
        "SINGLE_LOCATION" to CommandUiMetadata(
            iconRes = DesignSystemResources.drawable.location_on,
            interaction = CommandInteraction.INSTANT
        )
    )

    /**
     * Returns null rather than a default for unknown codes, leaving the caller to decide how to
     * show them; e.g. "STOP" gives CONFIRM_DESTRUCTIVE with isDestructive true, while "stop" gives
     * null.
     */
    fun metadataFor(code: String): CommandUiMetadata? = metadataByCode[code]
}

/*
 * Picks which command code a device's catalog supports for each home-screen remote toggle, and
 * reads each toggle's state from a map of active codes. The resolvers give null when the catalog
 * is null or lacks the code. The arm-alarm check resolves its code first.
 */
package com.norreza.app.commands.presentation

import com.norreza.app.data.model.GpsDeviceCatalogResponse

object HomeRemoteCommands {
    fun resolveMicCode(catalog: GpsDeviceCatalogResponse?): String? {
        return when {
            catalog?.commands?.any { it.code == "TRACK_MODE" } == true -> "TRACK_MODE"
            else -> null
        }
    }

    fun resolveArmAlarmCode(catalog: GpsDeviceCatalogResponse?): String? = when {
        catalog == null -> null
        catalog.commands.any { it.code == "ARM_ALARM" } -> "ARM_ALARM"
        // Reached only when ARM_ALARM is missing, so a catalog that lists both codes yields
        // ARM_ALARM.
        catalog.commands.any { it.code == "SILENT_ARM_ALARM" } -> "SILENT_ARM_ALARM"
        else -> null
    }

    fun resolveMovementAlarmCode(catalog: GpsDeviceCatalogResponse?): String? = when {
        catalog == null -> null
        catalog.commands.any { it.code == "MOVEMENT_ALARM" } -> "MOVEMENT_ALARM"
        else -> null
    }

    fun isMovementAlarmActive(activeCommands: Map<String, Boolean>): Boolean =
        activeCommands["MOVEMENT_ALARM"] == true

    fun isMicActive(activeCommands: Map<String, Boolean>): Boolean =
        activeCommands["TRACK_MODE"] == true

    fun isArmAlarmActive(
        activeCommands: Map<String, Boolean>,
        catalog: GpsDeviceCatalogResponse?,
    ): Boolean {
        // With no resolvable code the result is false, whatever the map holds.
        val code = resolveArmAlarmCode(catalog) ?: return false
        return activeCommands[code] == true
    }
}

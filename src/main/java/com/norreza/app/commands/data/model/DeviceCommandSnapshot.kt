/*
 * Holds a device's remote command settings in serializable form and converts them to and from
 * CommandsState. Both directions run active commands through the STOP key migration and trim or
 * pad the optional phone list to two slots. A state saved through fromState and restored through
 * applyTo therefore comes back with the same normalized values.
 */
package com.norreza.app.commands.data.model

import kotlinx.serialization.Serializable

/** Feature-owned remote command state. */
@Serializable
data class DeviceCommandSnapshot(
    val activeCommands: Map<String, Boolean> = emptyMap(),
    val sensorLevel: Int? = null,
    val speedLimit: Int = DEFAULT_SPEED_LIMIT,
    val movementDistance: Int = DEFAULT_MOVEMENT_DISTANCE,
    val smartAngle: Int = DEFAULT_SMART_ANGLE,
    val geofenceRadiusKm: String = DEFAULT_GEOFENCE_RADIUS_KM,
    val authorizeAdminOptionalPhones: List<String> =
        DEFAULT_AUTHORIZE_ADMIN_OPTIONAL_PHONES
) {
    /**
     * Overwrites on the given state via copy only the fields this snapshot carries, and keeps
     * every other CommandsState field. It normalizes again because a snapshot built by the
     * constructor or by deserialization may still hold the legacy key or a phone list of any
     * length.
     */
    fun applyTo(state: CommandsState): CommandsState =
        state.copy(
            activeCommands = migrateStopActiveCommands(activeCommands),
            sensorLevel = sensorLevel,
            speedLimit = speedLimit,
            movementDistance = movementDistance,
            smartAngle = smartAngle,
            geofenceRadiusKm = geofenceRadiusKm,
            authorizeAdminOptionalPhones =
                normalizeAuthorizeAdminOptionalPhones(authorizeAdminOptionalPhones)
        )

    companion object {
        /** قفل موتور. */
        const val ENGINE_STOP_MERGED_STATE_KEY = "STOP"

        /** فقط ترنزیت قدیمی. */
        private const val LEGACY_ENGINE_STOP_MERGED_STATE_KEY = "STOP_CHOICE_ITEM"

        /** ترنزیت → کلید اصلی؛ سپس حذف کلید قدیمی. */
        fun migrateStopActiveCommands(activeCommands: Map<String, Boolean>): Map<String, Boolean> {
            // Works on a new mutable map, so the caller's map is left unchanged.
            val out = activeCommands.toMutableMap()
            // The legacy key can only turn STOP on. STOP=false with legacy=true becomes STOP=true,
            // and STOP=true is kept whatever the legacy value is.
            if (out[ENGINE_STOP_MERGED_STATE_KEY] != true &&
                out[LEGACY_ENGINE_STOP_MERGED_STATE_KEY] == true
            ) {
                out[ENGINE_STOP_MERGED_STATE_KEY] = true
            }
            // The legacy key is removed even when it is false or when STOP was already set, so the
            // result never contains it.
            out.remove(LEGACY_ENGINE_STOP_MERGED_STATE_KEY)
            return out
        }

        /** قفل موتور یا ترنزیت. */
        fun isStopActive(activeCommands: Map<String, Boolean>): Boolean =
            activeCommands[ENGINE_STOP_MERGED_STATE_KEY] == true ||
                activeCommands[LEGACY_ENGINE_STOP_MERGED_STATE_KEY] == true

        /**
         * Two optional slots; short lists are padded with empty strings, longer ones are cut.
         */
        const val AUTHORIZE_ADMIN_SLOT_COUNT = 2

        // For example, ["a"] becomes ["a", ""], ["a", "b", "c"] becomes ["a", "b"], and an empty
        // list becomes two empty strings.
        fun normalizeAuthorizeAdminOptionalPhones(phones: List<String>): List<String> =
            List(AUTHORIZE_ADMIN_SLOT_COUNT) { i -> phones.getOrNull(i) ?: "" }

        val DEFAULT_AUTHORIZE_ADMIN_OPTIONAL_PHONES =
            List(AUTHORIZE_ADMIN_SLOT_COUNT) { "" }
        const val DEFAULT_SPEED_LIMIT = 120
        const val DEFAULT_MOVEMENT_DISTANCE = 200
        const val DEFAULT_SMART_ANGLE = 30
        const val DEFAULT_GEOFENCE_RADIUS_KM = "5"

        fun fromState(state: CommandsState): DeviceCommandSnapshot = DeviceCommandSnapshot(
            activeCommands = migrateStopActiveCommands(state.activeCommands),
            sensorLevel = state.sensorLevel,
            speedLimit = state.speedLimit,
            movementDistance = state.movementDistance,
            smartAngle = state.smartAngle,
            geofenceRadiusKm = state.geofenceRadiusKm,
            authorizeAdminOptionalPhones =
                normalizeAuthorizeAdminOptionalPhones(state.authorizeAdminOptionalPhones)
        )

        fun defaults(): DeviceCommandSnapshot = DeviceCommandSnapshot()
    }
}

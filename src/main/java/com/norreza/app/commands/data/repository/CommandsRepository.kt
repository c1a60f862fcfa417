package com.norreza.app.commands.data.repository

import com.norreza.app.commands.data.domain.CommandExecutionResult
import com.norreza.app.commands.data.model.CommandsState
import kotlinx.coroutines.flow.StateFlow

/**
 * Provider-neutral contract for commands.
 */
interface CommandsRepository {

    /** Observable view state for the Commands screen. */
    val state: StateFlow<CommandsState>

    /** Load stored user phone number for command recipients. */
    suspend fun getUserPhone(): String

    /**
     * Execute a command. "Single op, single result".
     * @param waitForSmsReply When false, does not wait for an SMS reply.
     */
    suspend fun executeCommand(
        code: String,
        variantKey: String,
        params: Map<String, String> = emptyMap(),
        waitForSmsReply: Boolean = true,
    ): CommandExecutionResult

    /** Toggle active state for a single card by stable code. */
    fun setCommandActive(code: String, active: Boolean)

    /**
     * Distance is given in meters, as the parameter name states.
     */
    fun setMovementDistance(distanceMeters: Int)

    /**
     * Accepts null as well as a level value.
     */
    fun setSensorLevel(level: Int?)

    fun setSmartAngle(angle: Int)

    fun setSpeedLimit(limit: Int)

    /**
     * Unlike the other setters, this takes the radius as unparsed text, not as a number.
     */
    fun setGeofenceRadiusKm(value: String)

    /** Optional admin phones for AUTHORIZE_ADMIN. */
    fun setAuthorizeAdminOptionalPhones(phones: List<String>)
}

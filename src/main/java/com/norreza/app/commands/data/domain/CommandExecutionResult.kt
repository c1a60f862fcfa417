/*
 * Outcome of running a command: success with an optional Traccar position, or failure with a
 * message.
 */
package com.norreza.app.commands.data.domain

import com.norreza.app.data.model.traccar.TraccarPositionResponse

sealed class CommandExecutionResult {
    data class Success(val location: TraccarPositionResponse? = null) : CommandExecutionResult()
    data class Failed(val message: String) : CommandExecutionResult()
}

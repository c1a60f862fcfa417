/*
 * Contract for sending commands to a device by its Traccar id and for reading and writing that
 * device's command state.
 */
package com.norreza.app.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.data.model.DeviceCommandSendOutcome
import com.norreza.app.data.model.DeviceCommandSendRequest
import com.norreza.app.data.model.DeviceCommandStateResponse

interface DeviceCommandsRemoteDataSource {
    /**
     * Returns its own outcome type rather than an Either.
     */
    suspend fun sendCommand(traccarDeviceId: Int, request: DeviceCommandSendRequest): DeviceCommandSendOutcome
    /**
     * The Either may carry null, so callers must handle a missing state.
     */
    suspend fun getCommandState(traccarDeviceId: Int): Either<DeviceCommandStateResponse?>
    suspend fun putCommandState(traccarDeviceId: Int, state: DeviceCommandStateResponse): Either<DeviceCommandStateResponse>
}

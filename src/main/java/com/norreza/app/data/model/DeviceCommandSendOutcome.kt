package com.norreza.app.data.model

/**
 * What became of a command sent through the server: delivered by Traccar, to be sent by SMS, or
 * refused with the server's message.
 */
sealed class DeviceCommandSendOutcome {
    data object TraccarDelivered : DeviceCommandSendOutcome()

    data object RequiresSms : DeviceCommandSendOutcome()

    data class Failed(val message: String) : DeviceCommandSendOutcome()
}

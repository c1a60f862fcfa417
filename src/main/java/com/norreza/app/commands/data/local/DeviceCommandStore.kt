/*
 * Holds each device's snapshot keyed by its ID as text, and starts as an empty map.
 */
package com.norreza.app.commands.data.local

import com.norreza.app.commands.data.model.DeviceCommandSnapshot
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceCommandStore(
    val snapshots: Map<String, DeviceCommandSnapshot> = emptyMap()
)

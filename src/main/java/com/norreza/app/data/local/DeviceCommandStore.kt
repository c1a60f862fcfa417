/*
 * Serializable container mapping string keys to persisted device command snapshots.
 */
package com.norreza.app.data.local

import kotlinx.serialization.Serializable

/**
 * A missing snapshots field decodes to an empty map.
 */
@Serializable
internal data class DeviceCommandStore(
    val snapshots: Map<String, PersistedDeviceCommandSnapshot> = emptyMap()
)

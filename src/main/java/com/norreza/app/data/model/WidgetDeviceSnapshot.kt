/*
 * Serializable snapshot of one device's status and speed; decoding input that lacks
 * supportsListenMode yields false, since that field has a default.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WidgetDeviceSnapshot(
    val deviceId: Int,
    val deviceName: String,
    val status: String,
    val speedKmh: Int,
    val updatedAtEpochMs: Long,
    val supportsListenMode: Boolean = false
)

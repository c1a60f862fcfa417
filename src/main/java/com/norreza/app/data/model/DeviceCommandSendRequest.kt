/*
 * Serializable command request; an omitted variantKey becomes "default" and omitted params become
 * an empty map.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCommandSendRequest(
    val code: String,
    val variantKey: String = "default",
    val params: Map<String, String> = emptyMap()
)

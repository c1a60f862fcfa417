/*
 * Groups what a command run needs: device id and entity, user phone, and the device catalog.
 */
package com.norreza.app.commands.data.domain

import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.model.GpsDeviceCatalogResponse

data class CommandExecutionContext(
    val deviceId: Int,
    val device: DeviceEntity,
    val userPhone: String,
    val catalog: GpsDeviceCatalogResponse,
)

/*
 * Describes a selected device that is still awaiting initialization, along with its non-blank
 * model.
 */
package com.norreza.app.home.presentation

data class PendingDeviceInit(
    val deviceId: Int,
    val deviceName: String,
    val modelSlug: String
)

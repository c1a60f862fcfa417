/*
 * Holds one position's coordinates, fix time, speed and nullable device name.
 */
package com.norreza.app.map.presentation.ui.components

data class DevicePositionDialogState(
    val latitude: Double,
    val longitude: Double,
    val fixTime: String,
    val speed: Double,
    val deviceName: String?
)

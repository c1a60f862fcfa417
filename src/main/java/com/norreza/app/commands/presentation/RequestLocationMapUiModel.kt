/*
 * Holds a located device's coordinates, fix time and speed for map display.
 */
package com.norreza.app.commands.presentation

data class RequestLocationMapUiModel(
    val latitude: Double,
    val longitude: Double,
    val fixTime: String,
    val speed: Double,
    val deviceName: String?,
)

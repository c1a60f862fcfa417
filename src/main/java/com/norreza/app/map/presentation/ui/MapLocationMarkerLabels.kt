/*
 * Holds two marker label strings: one for the user, one for the car.
 */
package com.norreza.app.map.presentation.ui

data class MapLocationMarkerLabels(
    val userLabel: String,
    val carLabel: String,
)

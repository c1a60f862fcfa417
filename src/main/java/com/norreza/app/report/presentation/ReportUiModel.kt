/*
 * Holds one report row's display strings and alert flags, and turnOffActive stays null unless a
 * value is passed.
 */
package com.norreza.app.report.presentation

data class ReportUiModel(
    val carName: String,
    val imei: String,
    val coordinates: String,
    val gpsDateShamsi: String,
    val gpsTimeHms: String,
    val movementAlertActive: Boolean,
    val speedAlertActive: Boolean,
    val shockSensorActive: Boolean,
    val accAlertActive: Boolean,
    val micActive: Boolean,
    val turnOffActive: Boolean? = null,
)

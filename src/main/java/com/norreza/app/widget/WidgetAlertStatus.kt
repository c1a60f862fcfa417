/*
 * Holds the widget's alert flags; a null turnOffActive hides that icon.
 */
package com.norreza.app.widget

data class WidgetAlertStatus(
    val movementAlertActive: Boolean,
    val accAlertActive: Boolean,
    val turnOffActive: Boolean?
)

/*
 * Jalali calendar date with hour and minute, stored as plain numbers.
 */
package com.norreza.app.map.presentation.ui

internal data class TehranDateTimeComponents(
    val jalaliYear: Int,
    val jalaliMonth: Int,
    val jalaliDay: Int,
    val hour: Int,
    val minute: Int,
)

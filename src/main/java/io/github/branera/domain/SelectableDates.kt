package io.github.branera.domain

/**
 * SelectableDates is an interface that can be implemented to provide custom logic for
 * determining whether a specific date and/or year can be selected.
 */
interface SelectableDates {

    /**
     * Indicates if a given date (in epoch milliseconds) should be selectable in the UI.
     */
    fun isSelectableDate(utcTimeMillis: Long): Boolean = true

    /**
     * Indicates if a given year should be selectable in the UI.
     */
    fun isSelectableYear(year: Int): Boolean = true
}

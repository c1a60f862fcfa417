package io.github.branera.date_picker.view

import io.github.branera.domain.SelectableDates
import io.github.branera.domain.model.DisplayMode
import io.github.branera.persiandatetime.domain.PersianDateTime

/**
 * Holds the mutable selection and display state, plus the fixed year and selectability limits,
 * that a picker reads and updates.
 */
interface PersianDatePickerState {
    /**
     * The selected date. Could be `null` when no date has been selected yet.
     */
    var selectedDate: PersianDateTime?

    /**
     * The date that is initially displayed by the date picker.
     */
    var initDisplayedDate: PersianDateTime

    /**
     * The [DisplayMode] used by this date picker.
     */
    var displayMode: DisplayMode

    /**
     * A [IntRange] of the years available in this picker.
     */
    val yearRange: IntRange

    /**
     * A [SelectableDates] that decides which days and years can be selected in this picker.
     */
    val selectableDates: SelectableDates
}

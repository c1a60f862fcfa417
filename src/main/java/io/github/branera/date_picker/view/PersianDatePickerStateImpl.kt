package io.github.branera.date_picker.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable

import io.github.branera.domain.SelectableDates
import io.github.branera.domain.model.DisplayMode
import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.toEpochMilliseconds

/**
 * Creates and remembers a [PersianDatePickerState].
 *
 * @param initialSelectedDate The initial selected date
 * (default is null).
 * @param initialDisplayedDate The initial displayed month's date
 * (default is [initialSelectedDate]).
 * @param yearRange The year range that can be navigated (default is
 * `PersianDatePickerDefaults.yearRange`).
 * @param initialDisplayMode The initial display mode of the picker (default is
 * [DisplayMode.Picker]).
 * @param selectableDates A [SelectableDates] strategy to allow for a set of black listed or
 * white listed days.
 *
 * @see PersianDatePickerState
 * @see DisplayMode
 */
@Composable
fun rememberPersianDatePickerState(
    initialSelectedDate: PersianDateTime? = null,
    initialDisplayedDate: PersianDateTime? = initialSelectedDate,
    yearRange: IntRange = PersianDatePickerDefaults.yearRange,
    initialDisplayMode: DisplayMode = DisplayMode.Picker,
    selectableDates: SelectableDates = PersianDatePickerDefaults.allDatesSelectable,
): PersianDatePickerState =
    rememberSaveable(
        saver = PersianDatePickerStateImpl.Saver(
            selectableDates = selectableDates,
        ),
    ) {
        // Runs only when there is no saved state. After recreation, the instance comes from the
        // Saver's restore instead, which goes through this same constructor and its checks.
        PersianDatePickerStateImpl(
            initialSelectedDate = initialSelectedDate,
            initialDisplayedDate = initialDisplayedDate,
            yearRange = yearRange,
            initialDisplayMode = initialDisplayMode,
            selectableDates = selectableDates,
        )
    }.apply {
        // Set the selectable dates property in case it has changed.
        setSelectableDates(selectableDates)
    }

private class PersianDatePickerStateImpl(
    initialSelectedDate: PersianDateTime? = null,
    initialDisplayedDate: PersianDateTime? = initialSelectedDate,
    yearRange: IntRange = PersianDatePickerDefaults.yearRange,
    initialDisplayMode: DisplayMode = DisplayMode.Picker,
    selectableDates: SelectableDates = PersianDatePickerDefaults.allDatesSelectable,
) : BasePersianDatePickerStateImpl(
    initDisplayedDate = initialDisplayedDate,
    yearRange = yearRange,
    initSelectableDates = selectableDates,
), PersianDatePickerState {

    init {
        // A null initial selection skips the check. Otherwise a year outside yearRange throws
        // IllegalArgumentException at construction, e.g. year 1500 with a range of 1300..1450.
        initialSelectedDate?.let { initialDate ->
            require(yearRange.contains(initialDate.year)) {
                "The provided initial date's year (${initialDate.year}) is out of the years " +
                        "range of $yearRange."
            }
        }
    }

    /**
     * Held in Compose state so readers of selectedDate and displayMode recompose when either
     * changes.
     */
    private var _selectedDate: MutableState<PersianDateTime?> = mutableStateOf(initialSelectedDate)

    private var _displayMode: MutableState<DisplayMode> = mutableStateOf(initialDisplayMode)

    override var selectedDate: PersianDateTime?
        get() = _selectedDate.value
        set(value) {
            _selectedDate.value = value
        }

    override var displayMode: DisplayMode
        get() = _displayMode.value
        set(value) {
            _displayMode.value = value
            // Switching mode moves the displayed month to the selected date. With nothing
            // selected, the displayed month is left unchanged.
            selectedDate?.let { setInitDisplayedDate(it) }
        }

    /**
     * Values are saved by position, so the save list order must match restore indices 0 to 4.
     * selectableDates is not saved; it comes from the caller on each composition.
     */
    companion object {
        /**
         * Provides a [Saver] object for [PersianDatePickerStateImpl]
         */
        fun Saver(
            selectableDates: SelectableDates,
        ): Saver<PersianDatePickerStateImpl, Any> = listSaver(
            save = {
                listOf(
                    it.selectedDate?.toEpochMilliseconds(),
                    it.initDisplayedDate.toEpochMilliseconds(),
                    it.yearRange.first,
                    it.yearRange.last,
                    it.displayMode.value,
                )
            },
            restore = { value ->
                PersianDatePickerStateImpl(
                    initialSelectedDate = (value[0])?.let { PersianDateTime.parse(it as Long) },
                    initialDisplayedDate = (value[1])?.let { PersianDateTime.parse(it as Long) },
                    yearRange = IntRange(start = value[2] as Int, endInclusive = value[3] as Int),
                    initialDisplayMode = DisplayMode(value = value[4] as Int),
                    selectableDates = selectableDates,
                )
            },
        )
    }
}

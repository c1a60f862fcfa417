package io.github.branera.date_picker.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.github.branera.domain.SelectableDates
import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.nowPersianDate
import kotlin.time.Clock
import kotlinx.datetime.TimeZone

/**
 * The displayed month, the year range and the selectable dates shared by the picker states. A
 * null initial displayed date shows the current month.
 */
internal abstract class BasePersianDatePickerStateImpl(
    initDisplayedDate: PersianDateTime?,
    val yearRange: IntRange,
    initSelectableDates: SelectableDates,
) {
    var initDisplayedDate: PersianDateTime by mutableStateOf(
        initDisplayedDate ?: Clock.System.nowPersianDate(TimeZone.currentSystemDefault()),
    )

    private var _selectableDates by mutableStateOf(initSelectableDates)

    val selectableDates: SelectableDates
        get() = _selectableDates

    // JVM name apart from the initDisplayedDate setter, which has the same signature.
    @JvmName("changeInitDisplayedDate")
    fun setInitDisplayedDate(date: PersianDateTime) {
        initDisplayedDate = date
    }

    fun setSelectableDates(selectableDates: SelectableDates) {
        _selectableDates = selectableDates
    }
}

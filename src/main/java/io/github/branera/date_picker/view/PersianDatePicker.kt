/*
 * Composes a Jalali date picker around a PersianDatePickerState: headline and sub-headline slots,
 * an optional mode toggle and a divider, then either the month grid or a text input. The state is
 * the only shared store. The calendar reads initDisplayedDate as the month to show and writes it
 * when navigating, both the grid and the text field write selectedDate, and the text field also
 * moves the displayed month to the date it parsed. The year grid is local UI state toggled from
 * the month title. yearRange and selectableDates limit what can be navigated to or chosen.
 */
package io.github.branera.date_picker.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.github.branera.date_picker.view.internal.ComposableSingletons
import io.github.branera.date_picker.view.internal.YearPickerGridItem
import io.github.branera.domain.model.DisplayMode
import io.github.branera.domain.model.PersianDatePickerColors
import io.github.branera.library.generated.resources.Res
import io.github.branera.library.generated.resources.datePickerSwitchToInputMode
import io.github.branera.library.generated.resources.datePickerSwitchToPickerMode
import io.github.branera.library.generated.resources.error_pattern_not_valid
import io.github.branera.library.generated.resources.error_year_not_valid_range
import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.nowPersianDate
import io.github.branera.persiandatetime.extensions.toDateString
import io.github.branera.persiandatetime.extensions.toEpochMilliseconds
import io.github.branera.share.internal.ProvideContentColorTextStyle
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Persian (Jalali) date picker: a month calendar, weeks starting on Saturday, with a year grid
 * behind the month title, or a text field for year/month/day when [state] is in
 * [DisplayMode.Input]. [showModeToggle] shows the button that switches between the two.
 */
@Composable
fun PersianDatePicker(
    state: PersianDatePickerState,
    modifier: Modifier = Modifier,
    headline: (@Composable () -> Unit)? = {
        PersianDatePickerDefaults.DatePickerTitle(
            displayMode = state.displayMode,
            modifier = Modifier.padding(start = 24.dp, end = 12.dp, top = 16.dp),
        )
    },
    subHeadline: (@Composable () -> Unit)? = {
        PersianDatePickerDefaults.DatePickerHeadline(
            selectedDate = state.selectedDate,
            displayMode = state.displayMode,
            modifier = Modifier.padding(start = 24.dp, end = 12.dp, bottom = 12.dp),
        )
    },
    showModeToggle: Boolean = true,
    colors: PersianDatePickerColors = PersianDatePickerDefaults.colors(),
) {
    // Both slots take their colour and text style from ProvideContentColorTextStyle, so the
    // default slots do not set them; passing null for a slot leaves it out.
    Column(modifier = modifier) {
        ProvideContentColorTextStyle(colors.titleColor, MaterialTheme.typography.labelLarge) {
            headline?.invoke()
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the sub-headline all the width the toggle button leaves free.
            Box(modifier = Modifier.weight(1f)) {
                ProvideContentColorTextStyle(colors.headlineColor, MaterialTheme.typography.headlineSmall) {
                    subHeadline?.invoke()
                }
            }
            if (showModeToggle) {
                // isPicker is read once per composition. A click flips displayMode, and the
                // resulting recomposition swaps the icon, its description and the body below.
                val isPicker = state.displayMode == DisplayMode.Picker
                IconButton(
                    onClick = { state.displayMode = if (isPicker) DisplayMode.Input else DisplayMode.Picker },
                ) {
                    Icon(
                        imageVector = if (isPicker) Icons.Filled.Edit else Icons.Filled.DateRange,
                        contentDescription = stringResource(
                            if (isPicker) Res.string.datePickerSwitchToInputMode else Res.string.datePickerSwitchToPickerMode,
                        ),
                    )
                }
            }
        }
        HorizontalDivider()
        // Only DisplayMode.Input shows the text field; any other mode shows the calendar.
        if (state.displayMode == DisplayMode.Input) {
            DateInput(state)
        } else {
            Calendar(state, colors)
        }
    }
}

/**
 * The weekday initials run from Saturday to Friday, in the same column order that leadingBlanks
 * uses in Calendar.
 */
private val WeekdayLabels = listOf("ش", "ی", "د", "س", "چ", "پ", "ج")

@Composable
private fun Calendar(state: PersianDatePickerState, colors: PersianDatePickerColors) {
    // Whether the year grid is open is remembered per Calendar instance. It resets whenever
    // Calendar leaves the composition, for example when switching to input mode.
    val yearsExpanded = remember { mutableStateOf(false) }
    val displayed = state.initDisplayedDate
    // Paging works from the first of the displayed month, so the day stored in initDisplayedDate
    // never affects navigation.
    val firstOfMonth = PersianDateTime(displayed.year, displayed.month, 1)
    // Back is disabled only on month 1 of yearRange.first, and forward only on month 12 of
    // yearRange.last. For example, with yearRange 1390..1410, month 1 of 1390 disables the back
    // arrow.
    val canGoBack = firstOfMonth.year > state.yearRange.first || firstOfMonth.month > 1
    val canGoForward = firstOfMonth.year < state.yearRange.last || firstOfMonth.month < 12

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both arrows are also disabled while the year grid is open, so the month cannot change
        // underneath it.
        IconButton(
            onClick = { state.initDisplayedDate = firstOfMonth.plusMonths(-1) },
            enabled = canGoBack && !yearsExpanded.value,
            content = ComposableSingletons.chevronRightIcon,
        )
        // monthNames is zero-based, hence month - 1. Tapping the title opens or closes the year
        // grid.
        Text(
            text = "${PersianDateTime.monthNames[displayed.month - 1]} ${displayed.year}",
            modifier = Modifier
                .weight(1f)
                .clickable { yearsExpanded.value = !yearsExpanded.value }
                .padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall,
        )
        IconButton(
            onClick = { state.initDisplayedDate = firstOfMonth.plusMonths(1) },
            enabled = canGoForward && !yearsExpanded.value,
            content = ComposableSingletons.chevronLeftIcon,
        )
    }

    if (yearsExpanded.value) {
        // Only years that pass isSelectableYear are listed, so the grid can have gaps compared
        // with yearRange.
        val years = state.yearRange.filter { state.selectableDates.isSelectableYear(it) }
        // The item gets the expanded state object itself, and onYearSelect writes the date it is
        // given straight into initDisplayedDate.
        val yearItem = YearPickerGridItem(
            items = years,
            displayedDate = displayed,
            colors = colors,
            onYearSelect = { state.initDisplayedDate = it },
            expanded = yearsExpanded,
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth().heightIn(max = 280.dp),
        ) {
            // Each cell delegates to yearItem's invoke with its index into years.
            items(years.size) { index -> with(yearItem) { invoke(index) } }
        }
        // Returning early leaves out the day grid completely while the years are shown.
        return
    }

    // Today is computed in the system time zone on every recomposition and is used only for the
    // outline ring.
    val today = Clock.System.nowPersianDate(TimeZone.currentSystemDefault())
    // Saturday starts the week: ISO Saturday (6) is column 0, Friday (5) column 6.
    val leadingBlanks = (firstOfMonth.toLocalDateTime().date.dayOfWeek.isoDayNumber + 1) % 7
    // The month length drives how many day cells follow the blanks.
    val monthLength = PersianDateTime.monthLength(displayed.year, displayed.month)

    // Scrolling is turned off, so the grid must fit the weekday row and all week rows within the
    // 336dp cap.
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier.fillMaxWidth().heightIn(max = 336.dp).padding(horizontal = 12.dp),
        userScrollEnabled = false,
    ) {
        items(WeekdayLabels.size) { index ->
            Box(modifier = Modifier.aspectRatio(1f), contentAlignment = Alignment.Center) {
                Text(
                    text = WeekdayLabels[index],
                    color = colors.weekdaysColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // For example, if the 1st is an ISO Monday (1), leadingBlanks = (1 + 1) % 7 = 2, so day 1
        // sits in the third column, after Saturday and Sunday.
        items(leadingBlanks, itemContent = ComposableSingletons.itemSpacer)
        items(monthLength) { index ->
            val date = PersianDateTime(displayed.year, displayed.month, index + 1)
            // Selection compares only year, month and day, so any time part in selectedDate is
            // ignored.
            val selected = state.selectedDate.let {
                it != null && it.year == date.year && it.month == date.month && it.day == date.day
            }
            val isToday = today.year == date.year && today.month == date.month && today.day == date.day
            // Each day is checked by its epoch milliseconds in UTC, so SelectableDates receives
            // UTC-based values.
            val enabled = state.selectableDates.isSelectableDate(date.toEpochMilliseconds(TimeZone.UTC))
            // Order matters in this chain. clip comes before background so the fill is circular,
            // and clickable comes after clip so the ripple stays inside the circle. The border is
            // transparent unless the day is today and not selected. Disabled days ignore taps.
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(if (selected) colors.selectedDayColor else Color.Transparent)
                    .border(1.dp, if (isToday && !selected) colors.todayColor else Color.Transparent, CircleShape)
                    .clickable(enabled = enabled) { state.selectedDate = date },
                contentAlignment = Alignment.Center,
            ) {
                // The colour checks selected first, then disabled at 38% alpha, and otherwise uses
                // the normal day colour.
                Text(
                    text = (index + 1).toString(),
                    color = when {
                        selected -> colors.onSelectedDayColor
                        !enabled -> colors.notSelectedDayColor.copy(alpha = 0.38f)
                        else -> colors.notSelectedDayColor
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Same day of another month; months count across years.
 */
private fun PersianDateTime.plusMonths(months: Int): PersianDateTime {
    // Months are flattened into one index, year * 12 + zero-based month. For example, 1402/12 plus
    // 1 gives 1402 * 12 + 11 + 1 = 1403 * 12, which floorDiv and floorMod turn back into 1403/1.
    // The floor operations also keep negative offsets correct. The day of the result is always 1.
    val index = year * 12 + (month - 1) + months
    return PersianDateTime(Math.floorDiv(index, 12), Math.floorMod(index, 12) + 1, 1)
}

@Composable
private fun DateInput(state: PersianDatePickerState) {
    // The text starts from the current selection and is remembered once, so later changes to the
    // selection from outside do not rewrite it.
    var text by remember { mutableStateOf(state.selectedDate?.toDateString().orEmpty()) }
    // The error holds a string resource, not text, and is resolved when shown as supporting text.
    var error by remember { mutableStateOf<StringResource?>(null) }
    OutlinedTextField(
        value = text,
        onValueChange = { value ->
            text = value
            val parts = value.split('/').map { it.trim().toIntOrNull() }
            val (year, month, day) = if (parts.size == 3 && parts.all { it != null }) {
                parts.map { it!! }
            } else {
                // Any input that is not exactly three integer parts separated by '/' becomes
                // 0/0/0, which the first error branch rejects. For example, "1402/5" has only two
                // parts.
                listOf(0, 0, 0)
            }
            error = when {
                // Month and the lower bound of day are checked first, so monthLength is never
                // called with an invalid month. Year range is checked next, and only then the
                // upper bound of day.
                month !in 1..12 || day < 1 -> Res.string.error_pattern_not_valid
                year !in state.yearRange -> Res.string.error_year_not_valid_range
                // A day above the length of that month and year is reported as a pattern error,
                // not a range error.
                day > PersianDateTime.monthLength(year, month) -> Res.string.error_pattern_not_valid
                // Selectability is checked last, on a date already known to exist, and also in UTC
                // milliseconds.
                !state.selectableDates.isSelectableDate(
                    PersianDateTime(year, month, day).toEpochMilliseconds(TimeZone.UTC),
                ) -> Res.string.error_pattern_not_valid
                else -> null
            }
            if (error == null) {
                // On valid input both the selection and the displayed month move to the parsed
                // date, so switching back to the calendar shows that month. On invalid input the
                // state is left unchanged.
                val date = PersianDateTime(year, month, day)
                state.selectedDate = date
                state.initDisplayedDate = date
            }
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        label = ComposableSingletonsPersianDatePicker.dateLabel,
        placeholder = ComposableSingletonsPersianDatePicker.dateHintLabel,
        isError = error != null,
        supportingText = error?.let { resource -> { Text(stringResource(resource)) } },
        singleLine = true,
    )
}

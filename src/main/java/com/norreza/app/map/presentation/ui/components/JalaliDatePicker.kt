/*
 * Renders a bordered, read-only field that shows either the formatted selection or the label, and
 * opens a dialog when tapped. The dialog stacks a Persian date picker above hour and minute
 * columns and a row of cancel and confirm buttons. The dialog-level hour and minute state is read
 * by TimePickerRow and written back through its callbacks. TimePickerRow clamps both values to the
 * current Tehran time whenever the picked day is today. Confirm joins the picked day with that
 * hour and minute and passes the result through clampToNow. It then converts the value to epoch
 * milliseconds in the Tehran zone before handing it to the caller.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_cancel
import com.norreza.app.map.generated.resources.map_confirm
import com.norreza.app.map.generated.resources.map_select_date
import com.norreza.app.map.generated.resources.map_select_datetime
import com.norreza.app.map.generated.resources.map_select_time
import com.norreza.app.map.presentation.ui.formatJalaliDateTime
import com.norreza.app.map.presentation.ui.tehranNow

import io.github.branera.date_picker.view.PersianDatePicker
import io.github.branera.date_picker.view.rememberPersianDatePickerState
import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.toEpochMilliseconds

import kotlinx.datetime.TimeZone

import org.jetbrains.compose.resources.stringResource

/**
 * Both conversions use this zone: parsing the incoming millis and turning the result back into
 * millis. Because they match, a round trip keeps the same wall-clock Tehran time.
 */
private val TEHRAN = TimeZone.of("Asia/Tehran")

/**
 * Read-only field that opens a Jalali (Persian) date and time picker in a dialog.
 *
 * The picked date and time are interpreted in Tehran time and clamped to the
 * current Tehran time; [onDateSelected] receives the result as epoch milliseconds.
 */
@Composable
fun JalaliDatePicker(
    label: String,
    selectedEpochMillis: Long?,
    onDateSelected: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Local to this field. Tapping the field sets it, and dismissing the dialog, cancel and
    // confirm all clear it.
    var showDialog by remember { mutableStateOf(false) }
    // When there is no selection, the label is shown instead, and the text colour below switches
    // to the muted variant.
    val displayText = selectedEpochMillis?.let { formatJalaliDateTime(it) } ?: label

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface)
            .clickable { showDialog = true },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            XText(
                text = displayText,
                color = if (selectedEpochMillis != null) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = MaterialTheme.typography.bodyMedium,
                fontFamily = numberFont,
            )
        }
    }

    if (showDialog) {
        // Remembered inside the showDialog branch, so it is captured once per opening and
        // discarded when the dialog closes. The time lists are built from this snapshot, while
        // confirm reads a fresh tehranNow().
        val now = remember { tehranNow() }
        // Start from the already-chosen value, or today at 00:00.
        val initial = remember(selectedEpochMillis) {
            // Turns the caller's epoch millis into Tehran wall-clock fields, so the dialog reopens
            // on the previous choice, including its hour and minute.
            selectedEpochMillis?.let {
                PersianDateTime.parse(it, TEHRAN)
            } ?: PersianDateTime(now.year, now.month, now.day, 0, 0, 0)
        }

        // The third argument is the range 1390..now.year, so its upper end moves with the current
        // Tehran year.
        val datePickerState = rememberPersianDatePickerState(
            initial,
            initial,
            1390..now.year,
        )
        // Falls back to the initial value until the picker reports a selection. TimePickerRow uses
        // it only to decide whether the day is today.
        val selectedDate = datePickerState.selectedDate ?: initial
        val localizedTypography = rememberPickerNumberTypography()
        // Keyed on the caller's value, so the time resets when that value changes. Because the
        // state lives inside the dialog branch, it also restarts from the initial value each time
        // the dialog opens.
        var hour by remember(selectedEpochMillis) { mutableIntStateOf(initial.hour) }
        var minute by remember(selectedEpochMillis) { mutableIntStateOf(initial.minute) }

        XDialog(onDismissRequest = { showDialog = false }) {
            // Bound the dialog to the available height; on short screens shrink
            // the density and the spacing. The weighted picker takes the
            // remaining room.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                // Example: with 600 dp available, the compact branch applies, and targetHeight
                // becomes 552 dp.
                val isVerySmallHeight = maxHeight < 640.dp
                val targetHeight = maxHeight * 0.92f
                val parentDensity = LocalDensity.current
                // Scaling only the density shrinks dp-sized layout while keeping the user's
                // fontScale. For example, a density of 3.0 becomes 2.64. Only the picker block at
                // the provider below uses this density; the divider, time row and buttons keep the
                // parent density.
                val density = remember(parentDensity, isVerySmallHeight) {
                    if (isVerySmallHeight) {
                        Density(
                            density = parentDensity.density * 0.88f,
                            fontScale = parentDensity.fontScale,
                        )
                    } else {
                        parentDensity
                    }
                }
                val horizontalPadding = if (isVerySmallHeight) 12.dp else 16.dp
                val headerVerticalPadding = if (isVerySmallHeight) 6.dp else 12.dp
                val selectedDateVerticalPadding = if (isVerySmallHeight) 2.dp else 4.dp
                val timeLabelTopPadding = if (isVerySmallHeight) 4.dp else 8.dp
                val actionTopPadding = if (isVerySmallHeight) 8.dp else 12.dp
                // The column has a fixed height of 92% of the available space. The picker's
                // weight(1f) takes whatever is left after the divider, the time label, the time
                // row and the buttons.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(targetHeight),
                ) {
                    CompositionLocalProvider(LocalDensity provides density) {
                        // Typography with the number font, so the picker's
                        // digits use it as well.
                        MaterialTheme(typography = localizedTypography) {
                            PersianDatePicker(
                                state = datePickerState,
                                modifier = Modifier.weight(1f, fill = true),
                                headline = {
                                    XText(
                                        text = stringResource(Res.string.map_select_datetime),
                                        modifier = Modifier.padding(
                                            horizontal = horizontalPadding,
                                            vertical = headerVerticalPadding,
                                        ),
                                        style = MaterialTheme.typography.titleMedium,
                                    )
                                },
                                subHeadline = {
                                    XText(
                                        text = datePickerState.selectedDate?.let {
                                            // The picked date is formatted through its Tehran
                                            // epoch millis. The select-date prompt is shown until
                                            // the picker holds a selection.
                                            formatJalaliDateTime(it.toEpochMilliseconds(TEHRAN))
                                        } ?: stringResource(Res.string.map_select_date),
                                        modifier = Modifier.padding(
                                            horizontal = horizontalPadding,
                                            vertical = selectedDateVerticalPadding,
                                        ),
                                        fontFamily = numberFont,
                                        style = MaterialTheme.typography.titleMedium,
                                    )
                                },
                                false,
                            )
                        } // MaterialTheme(typography)
                    } // CompositionLocalProvider(LocalDensity)
                    HorizontalDivider()
                    XText(
                        text = stringResource(Res.string.map_select_time),
                        modifier = Modifier.padding(
                            horizontal = horizontalPadding,
                            vertical = timeLabelTopPadding,
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // TimePickerRow may call these callbacks from its effect, not only on taps.
                    // That way the hour and minute kept here stay within the range allowed for
                    // today.
                    TimePickerRow(
                        hour = hour,
                        minute = minute,
                        now = now,
                        selectedDate = selectedDate,
                        isCompact = isVerySmallHeight,
                        onHourChange = { hour = it },
                        onMinuteChange = { minute = it },
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = horizontalPadding,
                                vertical = actionTopPadding,
                            ),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Closes without calling onDateSelected. Hour and minute edits are lost,
                        // because their state leaves the composition with the dialog.
                        XButton(
                            onClick = { showDialog = false },
                        ) {
                            XText(stringResource(Res.string.map_cancel))
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // Seconds are always zero. Example: at 14:30 today, picking tomorrow at
                        // 09:00 is sent to clampToNow, which turns it into today 14:30:00. This
                        // matters because the hour and minute lists are only limited on today's
                        // date.
                        XButton(
                            onClick = {
                                val baseDate = datePickerState.selectedDate ?: selectedDate
                                val finalDate = PersianDateTime(
                                    baseDate.year,
                                    baseDate.month,
                                    baseDate.day,
                                    hour,
                                    minute,
                                    0,
                                )
                                onDateSelected(clampToNow(finalDate, tehranNow()).toEpochMilliseconds(TEHRAN))
                                showDialog = false
                            },
                        ) {
                            XText(stringResource(Res.string.map_confirm))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun rememberPickerNumberTypography(): Typography {
    // Remembered per theme typography instance. Only the four styles the picker and time columns
    // use are switched to the number font.
    val baseline = MaterialTheme.typography
    return remember(baseline) {
        baseline.copy(
            headlineMedium = baseline.headlineMedium.withNumberFont(),
            titleMedium = baseline.titleMedium.withNumberFont(),
            bodyLarge = baseline.bodyLarge.withNumberFont(),
            bodyMedium = baseline.bodyMedium.withNumberFont(),
        )
    }
}

/**
 * Changes only the font family; size, weight and the other properties are kept.
 */
private fun TextStyle.withNumberFont(): TextStyle = copy(fontFamily = numberFont)

/**
 * Minute and hour columns. On today's date, hours and minutes after the
 * current Tehran time are not offered and the selection is clamped to it.
 */
@Composable
private fun TimePickerRow(
    hour: Int,
    minute: Int,
    now: PersianDateTime,
    selectedDate: PersianDateTime,
    isCompact: Boolean,
    onHourChange: (Int) -> Unit,
    onMinuteChange: (Int) -> Unit,
) {
    // Compares only year, month and day against the snapshot taken when the dialog opened,
    // ignoring any time part of the picked date.
    val isToday = selectedDate.year == now.year &&
        selectedDate.month == now.month &&
        selectedDate.day == now.day
    // Example: today at 14:30 the hours are 0..14. With hour 14 the minutes are 0..30, while with
    // hour 10 they are 0..59.
    val maxHour = if (isToday) now.hour else 23
    val hours = (0..maxHour).toList()
    val maxMinute = if (isToday && hour == now.hour) now.minute else 59
    val minutes = (0..maxMinute).toList()
    // Runs after composition whenever the day, the now snapshot or the hour changes. Minute is not
    // a key, but taps can only pick values from the current minutes list. Example: with hour 18
    // and minute 45, switching the day to today at 14:30 calls onHourChange(14) and then
    // onMinuteChange(30).
    LaunchedEffect(selectedDate.year, selectedDate.month, selectedDate.day, now.hour, now.minute, hour) {
        val clampedHour = hour.coerceIn(0, maxHour)
        if (hour != clampedHour) onHourChange(clampedHour)

        // Uses clampedHour rather than hour, because within this run the parameter still holds the
        // stale hour.
        val currentMaxMinute = if (isToday && clampedHour == now.hour) now.minute else 59
        val clampedMinute = minute.coerceIn(0, currentMaxMinute)
        if (minute != clampedMinute) onMinuteChange(clampedMinute)
    }
    // The displayed values are clamped on their own, so the frame drawn before the effect's
    // callbacks recompose already shows an in-range selection.
    val displayHour = hour.coerceIn(0, maxHour)
    val displayMaxMinute = if (isToday && displayHour == now.hour) now.minute else 59
    val displayMinute = minute.coerceIn(0, displayMaxMinute)
    // Both lists start at 0, so an index equals its value. coerceAtLeast only guards the -1 that
    // indexOf returns when nothing matches.
    val displayMinuteIndex = minutes.indexOf(displayMinute).coerceAtLeast(0)
    val hourIndex = hours.indexOf(displayHour).coerceAtLeast(0)
    // initialFirstVisibleItemIndex is read only when a list state is first created. Later
    // selection changes highlight a different item but do not scroll the list to it.
    val hourListState = rememberLazyListState(initialFirstVisibleItemIndex = hourIndex)
    val minuteListState = rememberLazyListState(initialFirstVisibleItemIndex = displayMinuteIndex)

    val horizontalPadding = if (isCompact) 12.dp else 16.dp
    val verticalPadding = if (isCompact) 4.dp else 8.dp
    val columnGap = if (isCompact) 12.dp else 16.dp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The minute column is placed first in the row, ahead of the hour column.
        TimeColumn(
            items = minutes.map { it.toString().padStart(2, '0') },
            selectedIndex = displayMinuteIndex,
            listState = minuteListState,
            isCompact = isCompact,
            onSelected = { index -> onMinuteChange(minutes[index]) },
        )
        Spacer(modifier = Modifier.width(columnGap))
        TimeColumn(
            items = hours.map { it.toString().padStart(2, '0') },
            selectedIndex = hourIndex,
            listState = hourListState,
            isCompact = isCompact,
            onSelected = { index -> onHourChange(hours[index]) },
        )
    }
}

@Composable
private fun TimeColumn(
    items: List<String>,
    selectedIndex: Int,
    listState: LazyListState,
    isCompact: Boolean,
    onSelected: (Int) -> Unit,
) {
    // The compact sizes mirror the dialog's small-height branch, which passes isCompact through.
    val itemWidth = if (isCompact) 48.dp else 56.dp
    val maxColumnHeight = if (isCompact) 88.dp else 120.dp
    val itemSpacing = if (isCompact) 4.dp else 8.dp

    // Height is capped rather than fixed, so longer lists scroll within 88 or 120 dp.
    LazyColumn(
        modifier = Modifier
            .width(itemWidth)
            .heightIn(max = maxColumnHeight),
        state = listState,
    ) {
        itemsIndexed(items) { index, label ->
            val isSelected = index == selectedIndex
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = itemSpacing)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant
                        },
                    )
                    .clickable { onSelected(index) },
                contentAlignment = Alignment.Center,
            ) {
                XText(
                    text = label,
                    color = if (isSelected) {
                        MaterialTheme.colorScheme.onPrimary
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    style = MaterialTheme.typography.bodyLarge,
                    fontFamily = numberFont,
                )
            }
        }
    }
}

// Returns the selection, or the current minute when the selection lies in the future.
private fun clampToNow(selection: PersianDateTime, now: PersianDateTime): PersianDateTime {
    val zone = TEHRAN
    // Both sides are converted to millis in the same zone. Equal instants count as not in the
    // future and are returned unchanged.
    if (selection.toEpochMilliseconds(zone) <= now.toEpochMilliseconds(zone)) {
        return selection
    }
    // Replaces the whole selection with the current minute, seconds dropped. Example: a selection
    // of today 16:00 checked at 14:30:42 becomes today 14:30:00.
    return PersianDateTime(now.year, now.month, now.day, now.hour, now.minute, 0)
}

/**
 * With a null selection, the preview renders the empty state, showing the label text in the muted
 * colour.
 */
@Preview(showBackground = true)
@Composable
private fun JalaliDatePickerPreview() {
    XTheme {
        JalaliDatePicker(
            label = "انتخاب تاریخ",
            selectedEpochMillis = null,
            onDateSelected = {},
        )
    }
}

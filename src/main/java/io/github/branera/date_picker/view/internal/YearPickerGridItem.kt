/*
 * Renders one tappable year cell inside a lazy grid. It looks up the year by index in the supplied
 * list and compares it with the displayed date and with today's Persian date. Background, text and
 * outline colors animate as those comparisons change. A tap passes the displayed date, moved to
 * that year, to the callback, then sets the shared expanded flag to false.
 */
package io.github.branera.date_picker.view.internal

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.github.branera.domain.model.PersianDatePickerColors
import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.nowPersianDate
import io.github.branera.share.internal.ProvideContentColorTextStyle

import kotlin.time.Clock

import kotlinx.datetime.TimeZone

// Grid cell for a single year in the year picker.
internal class YearPickerGridItem(
    private val items: List<Int>,
    private val displayedDate: PersianDateTime,
    private val colors: PersianDatePickerColors,
    private val onYearSelect: (PersianDateTime) -> Unit,
    private val expanded: MutableState<Boolean>,
) {
    /**
     * Written as an extension operator on LazyGridItemScope, so it is called with the index from
     * inside a grid item block. The index must be within the bounds of items, or items[index]
     * throws.
     */
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val year = items[index]
        val isSelected = year == displayedDate.year
        // Today's year is read again on each recomposition, using the device's default time zone.
        val isCurrentYear = year == Clock.System.nowPersianDate(TimeZone.currentSystemDefault()).year

        // Example: if displayedDate.year is 1402, only the 1402 cell gets selectedDayColor; the
        // other cells take containerColor.
        val background by animateColorAsState(if (isSelected) colors.selectedDayColor else colors.containerColor)
        val content by animateColorAsState(if (isSelected) colors.onSelectedDayColor else colors.notSelectedDayColor)
        // The current year is outlined with the selection color.
        val border by animateColorAsState(if (isCurrentYear) colors.selectedDayColor else colors.containerColor)

        // The 1dp border is always drawn, but it takes the container color on years other than the
        // current one, so it shows only there.
        val itemModifier = Modifier
            .requiredSize(width = 72.dp, height = 36.dp)
            .background(color = background, shape = MaterialTheme.shapes.extraLarge)
            .border(width = 1.dp, color = border, shape = MaterialTheme.shapes.extraLarge)
            .clip(CircleShape)
        // The lambda is rebuilt when the callback, the displayed date or the year changes.
        // expanded is not a key, but it is the same MutableState object, so its writes still reach
        // the caller.
        val clickHandler = remember(onYearSelect, displayedDate, year) {
            {
                onYearSelect(displayedDate.withYear(year))
                expanded.value = false
            }
        }
        Box(
            modifier = itemModifier.clickable(onClick = clickHandler),
            contentAlignment = Alignment.Center
        ) {
            ProvideContentColorTextStyle(
                contentColor = content,
                textStyle = MaterialTheme.typography.bodyLarge,
                content = {
                    Text(text = year.toString(), textAlign = TextAlign.Center)
                }
            )
        }
    }
}

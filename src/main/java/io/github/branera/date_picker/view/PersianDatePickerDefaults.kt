/*
 * Supplies the default values and small UI pieces for a Persian date picker: the year range, a
 * SelectableDates that defers to the interface defaults, colors taken from the current Material
 * color scheme, and the localized title and headline texts. The colors overloads both start from
 * the scheme mapping in DefaultPersianDatePickerColors, and the overload with arguments replaces
 * only the roles that are given. Members marked Composable read MaterialTheme or string resources,
 * so they must be called during composition.
 */
package io.github.branera.date_picker.view

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.branera.domain.SelectableDates
import io.github.branera.domain.model.DisplayMode
import io.github.branera.domain.model.PersianDatePickerColors
import io.github.branera.library.generated.resources.Res
import io.github.branera.library.generated.resources.dateInputHeadline
import io.github.branera.library.generated.resources.dateInputTitle
import io.github.branera.library.generated.resources.datePickerHeadline
import io.github.branera.library.generated.resources.datePickerTitle
import io.github.branera.persiandatetime.domain.PersianDateTime
import io.github.branera.persiandatetime.extensions.format
import org.jetbrains.compose.resources.stringResource

object PersianDatePickerDefaults {
    /**
     * Inclusive at both ends, so 1300 through 1499 gives 200 years.
     */
    private val YearRange = IntRange(1300, 1499)

    /**
     * Each override delegates to the default body declared in SelectableDates, so this instance
     * answers exactly as the interface defaults do; the getter below hands out this one shared
     * instance.
     */
    private val AllDatesSelectable: SelectableDates = object : SelectableDates {
        override fun isSelectableDate(
            utcTimeMillis: Long
        ): Boolean = super.isSelectableDate(utcTimeMillis)

        override fun isSelectableYear(
            year: Int
        ): Boolean = super.isSelectableYear(year)
    }

    val yearRange: IntRange
        get() = YearRange

    val allDatesSelectable: SelectableDates
        get() = AllDatesSelectable

    /**
     * Returns the scheme mapping as it is; ReadOnlyComposable is allowed because the body only
     * reads the theme.
     */
    @Composable
    @ReadOnlyComposable
    fun colors(): PersianDatePickerColors = MaterialTheme.colorScheme.DefaultPersianDatePickerColors

    /**
     * Any argument left as Color.Unspecified keeps the scheme value. headlineColor is not a
     * parameter, so it always keeps the scheme value.
     */
    @Composable
    fun colors(
        containerColor: Color = Color.Unspecified,
        titleColor: Color = Color.Unspecified,
        confirmButtonColor: Color = Color.Unspecified,
        dismissButtonColor: Color = Color.Unspecified,
        selectedDayColor: Color = Color.Unspecified,
        onSelectedDayColor: Color = Color.Unspecified,
        notSelectedDayColor: Color = Color.Unspecified,
        todayColor: Color = Color.Unspecified,
        weekdaysColor: Color = Color.Unspecified,
    ): PersianDatePickerColors = MaterialTheme.colorScheme.DefaultPersianDatePickerColors.let { d ->
        d.copy(
            containerColor = containerColor.takeOrElse { d.containerColor },
            titleColor = titleColor.takeOrElse { d.titleColor },
            confirmButtonColor = confirmButtonColor.takeOrElse { d.confirmButtonColor },
            dismissButtonColor = dismissButtonColor.takeOrElse { d.dismissButtonColor },
            todayColor = todayColor.takeOrElse { d.todayColor },
            selectedDayColor = selectedDayColor.takeOrElse { d.selectedDayColor },
            onSelectedDayColor = onSelectedDayColor.takeOrElse { d.onSelectedDayColor },
            notSelectedDayColor = notSelectedDayColor.takeOrElse { d.notSelectedDayColor },
            weekdaysColor = weekdaysColor.takeOrElse { d.weekdaysColor },
        )
    }

    /**
     * Maps scheme roles to picker roles: the title, headline, unselected days and weekdays use
     * onSurface; the buttons, today and the selected day use primary; text on the selected day
     * uses onPrimary.
     */
    val ColorScheme.DefaultPersianDatePickerColors: PersianDatePickerColors
        @Composable
        @ReadOnlyComposable
        get() = PersianDatePickerColors(
            containerColor = surfaceContainerHighest,
            titleColor = onSurface,
            headlineColor = onSurface,
            confirmButtonColor = primary,
            dismissButtonColor = primary,
            selectedDayColor = primary,
            onSelectedDayColor = onPrimary,
            notSelectedDayColor = onSurface,
            todayColor = primary,
            weekdaysColor = onSurface
        )

    @Composable
    fun DatePickerTitle(
        displayMode: DisplayMode,
        modifier: Modifier = Modifier,
    ) {
        // Picker and Input each pick their own title string; any other mode composes no Text at
        // all.
        if (displayMode == DisplayMode.Picker) {
            Text(
                text = stringResource(Res.string.datePickerTitle),
                modifier = modifier
            )
        } else if (displayMode == DisplayMode.Input) {
            Text(
                text = stringResource(Res.string.dateInputTitle),
                modifier = modifier
            )
        }
    }

    @Composable
    fun DatePickerHeadline(
        selectedDate: PersianDateTime?,
        displayMode: DisplayMode,
        modifier: Modifier = Modifier,
    ) {
        // For a selected date the format is day, a space, the month name, a space, then the year.
        val headline = selectedDate?.format {
            day()
            char(' ')
            monthName()
            char(' ')
            year()
        } ?: if (displayMode == DisplayMode.Picker) {
            stringResource(Res.string.datePickerHeadline)
        } else if (displayMode == DisplayMode.Input) {
            stringResource(Res.string.dateInputHeadline)
        } else {
            ""
        }

        // maxLines = 1 keeps a long headline from wrapping onto a second line.
        Text(
            text = headline,
            modifier = modifier,
            maxLines = 1
        )
    }

    /**
     * The property name matches the Shape type; it reads the extraLarge shape from the current
     * theme.
     */
    val Shape: Shape
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes.extraLarge

    /**
     * Computed on each read and always zero.
     */
    val tonalElevation: Dp
        get() = 0.dp

    /**
     * A stored zero offset, unlike the computed getter above.
     */
    val popupOffsetY: Dp = 0.dp
}

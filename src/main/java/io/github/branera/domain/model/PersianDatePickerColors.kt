package io.github.branera.domain.model

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the Persian date picker's parts.
 */
@Immutable
data class PersianDatePickerColors(
    val containerColor: Color,
    val titleColor: Color,
    val headlineColor: Color,
    val confirmButtonColor: Color,
    val dismissButtonColor: Color,
    val selectedDayColor: Color,
    val onSelectedDayColor: Color,
    val notSelectedDayColor: Color,
    val todayColor: Color,
    val weekdaysColor: Color,
)

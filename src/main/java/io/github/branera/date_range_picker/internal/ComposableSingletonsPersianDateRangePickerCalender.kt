package io.github.branera.date_range_picker.internal

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the grid-item lambda once, so every placeholder cell reuses one instance instead of
 * getting a new one.
 */
internal object ComposableSingletonsPersianDateRangePickerCalender {
    // Square placeholder cell used to keep the calendar grid aligned
    val lambda_88513808: @Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.(index: Int) -> Unit =
        {
            androidx.compose.foundation.layout.Spacer(Modifier.aspectRatio(1f))
        }
}

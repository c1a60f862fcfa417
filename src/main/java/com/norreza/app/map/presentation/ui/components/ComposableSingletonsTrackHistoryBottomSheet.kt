/*
 * Holds fixed composable lambdas that each render TrackHistoryBottomSheetContent with a set
 * preset, time range and history state, one for each UiState case: Uninitialized, Loading, Failed
 * and Success. Every callback is a no-op, so these sheets show state but react to no input. The
 * submit label reads its text from the generated string resources through stringResource, so it
 * must run inside a composition.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_history_submit
import com.norreza.app.map.presentation.ui.HistoryTimeRangePreset
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource

// Label shown inside the history submit button.
internal val submitButtonLabel: @Composable RowScope.() -> Unit = {
    XText(stringResource(Res.string.map_history_submit))
}

/**
 * Today preset with a range of 1712271600000 − 1712185200000 = 86,400,000 ms, exactly 24 hours,
 * wrapped in a Column padded by 16 dp, unlike the other three lambdas, which render the content
 * without a wrapper.
 */
internal val todayContentColumn = @Composable {
    Column(modifier = Modifier.padding(16.dp)) {
        // The unnamed null fills the fifth parameter by position, which Kotlin allows only because
        // it sits in its own slot.
        TrackHistoryBottomSheetContent(
            preset = HistoryTimeRangePreset.Today,
            fromMillis = 1712185200000L,
            toMillis = 1712271600000L,
            historyState = UiState.Uninitialized,
            null,
            onPresetSelected = {},
            onFromMillisChanged = {},
            onToMillisChanged = {},
            onSubmitCustomRange = {},
        )
    }
}

/**
 * Custom preset with the same 24-hour range while the history state is Loading.
 */
internal val customLoadingSheet = @Composable {
    TrackHistoryBottomSheetContent(
        preset = HistoryTimeRangePreset.Custom,
        fromMillis = 1712185200000L,
        toMillis = 1712271600000L,
        historyState = UiState.Loading,
        null,
        onPresetSelected = {},
        onFromMillisChanged = {},
        onToMillisChanged = {},
        onSubmitCustomRange = {},
    )
}

/**
 * Both bounds are null, so this case shows the content with no range set and a Failed state that
 * carries a fixed error message.
 */
internal val hours24FailedSheet = @Composable {
    TrackHistoryBottomSheetContent(
        preset = HistoryTimeRangePreset.Hours24,
        fromMillis = null,
        toMillis = null,
        historyState = UiState.Failed(ErrorModel.Message("خطا در دریافت مسیر")),
        null,
        onPresetSelected = {},
        onFromMillisChanged = {},
        onToMillisChanged = {},
        onSubmitCustomRange = {},
    )
}

/**
 * Success with an empty persistent list, so the content receives a loaded result that holds no
 * items.
 */
internal val yesterdaySuccessSheet = @Composable {
    TrackHistoryBottomSheetContent(
        preset = HistoryTimeRangePreset.Yesterday,
        fromMillis = 1712185200000L,
        toMillis = 1712271600000L,
        historyState = UiState.Success(persistentListOf()),
        null,
        onPresetSelected = {},
        onFromMillisChanged = {},
        onToMillisChanged = {},
        onSubmitCustomRange = {},
    )
}

/*
 * Provides a bottom sheet for choosing and loading a route history range. TrackHistoryBottomSheet
 * only hosts TrackHistoryBottomSheetContent in XModalBottomSheet, renaming the callbacks and
 * adding padding, so the content can also be used outside a sheet. The content is stateless. The
 * caller owns the preset, the from and to epoch millis and the request state, receives every
 * change through the callbacks, and passes back any range problem as historyRangeError.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.common.UiState
import com.norreza.app.data.model.traccar.TraccarRoutePointResponse
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XModalBottomSheet
import com.norreza.app.designsystem.XText
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_history_empty
import com.norreza.app.map.generated.resources.map_history_error
import com.norreza.app.map.generated.resources.map_history_from
import com.norreza.app.map.generated.resources.map_history_loading
import com.norreza.app.map.generated.resources.map_history_title
import com.norreza.app.map.generated.resources.map_history_to
import com.norreza.app.map.presentation.ui.HistoryTimeRangePreset

import kotlinx.collections.immutable.ImmutableList

import org.jetbrains.compose.resources.stringResource

/**
 * Sheet for picking the route history range; submitting asks the caller to load it.
 */
@Composable
fun TrackHistoryBottomSheet(
    preset: HistoryTimeRangePreset,
    from: Long?,
    to: Long?,
    historyState: UiState<ImmutableList<TraccarRoutePointResponse>>,
    historyRangeError: String?,
    onPresetSelected: (HistoryTimeRangePreset) -> Unit,
    onFromSelected: (Long) -> Unit,
    onToSelected: (Long) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing the sheet only calls onDismiss. Whether a pending request or the chosen range is
    // kept is up to the caller.
    XModalBottomSheet(onDismissRequest = onDismiss) {
        // onSubmit is wired to onSubmitCustomRange, but the button shows for every preset. The
        // caller gets the same submit call whichever preset is selected.
        TrackHistoryBottomSheetContent(
            preset = preset,
            fromMillis = from,
            toMillis = to,
            historyState = historyState,
            historyRangeError = historyRangeError,
            onPresetSelected = onPresetSelected,
            onFromMillisChanged = onFromSelected,
            onToMillisChanged = onToSelected,
            onSubmitCustomRange = onSubmit,
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
        )
    }
}

/**
 * The preset chips, the two date pickers for a custom range, the state of the last request and
 * the submit button.
 */
@Composable
internal fun TrackHistoryBottomSheetContent(
    preset: HistoryTimeRangePreset,
    fromMillis: Long?,
    toMillis: Long?,
    historyState: UiState<ImmutableList<TraccarRoutePointResponse>>,
    historyRangeError: String?,
    onPresetSelected: (HistoryTimeRangePreset) -> Unit,
    onFromMillisChanged: (Long) -> Unit,
    onToMillisChanged: (Long) -> Unit,
    onSubmitCustomRange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        XText(
            text = stringResource(Res.string.map_history_title),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Tapping a chip only reports the preset. The date pickers below appear once the caller
        // passes Custom back as preset.
        HistoryTimeRangePresetChips(
            selected = preset,
            onSelected = onPresetSelected,
        )
        // Only a custom range is picked by hand; every other preset is resolved from the clock.
        if (preset == HistoryTimeRangePreset.Custom) {
            Spacer(modifier = Modifier.height(12.dp))
            // The dates are nullable millis, so each picker starts empty until the caller stores a
            // date. The order of from and to is left to the caller.
            JalaliDatePicker(
                label = stringResource(Res.string.map_history_from),
                selectedEpochMillis = fromMillis,
                onDateSelected = onFromMillisChanged,
            )
            Spacer(modifier = Modifier.height(8.dp))
            JalaliDatePicker(
                label = stringResource(Res.string.map_history_to),
                selectedEpochMillis = toMillis,
                onDateSelected = onToMillisChanged,
            )
        }
        // A refused range wins over the state of the last request.
        val statusText = when {
            // Example: if historyRangeError is set while a request is still loading, the range
            // error is shown, in the error color, instead of the loading text.
            historyRangeError != null -> historyRangeError
            historyState is UiState.Loading -> stringResource(Res.string.map_history_loading)
            historyState is UiState.Failed -> stringResource(Res.string.map_history_error)
            // An empty success shows a message. A non-empty success and Uninitialized fall through
            // to null, so no status line appears.
            historyState is UiState.Success && historyState.value.isEmpty() ->
                stringResource(Res.string.map_history_empty)
            else -> null
        }
        if (statusText != null) {
            // Only the loading text uses the neutral onSurfaceVariant color. The range error, the
            // failure text and the empty-result message all use the error color.
            XText(
                text = statusText,
                modifier = Modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.bodySmall,
                color = if (historyState is UiState.Loading && historyRangeError == null) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.error
                },
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The button is disabled while loading, so it cannot be tapped again until that request
        // ends. A refused range or a failed request leaves it enabled for another try.
        XButton(
            onClick = onSubmitCustomRange,
            modifier = Modifier.fillMaxWidth(),
            enabled = historyState !is UiState.Loading,
            content = submitButtonLabel,
        )
    }
}

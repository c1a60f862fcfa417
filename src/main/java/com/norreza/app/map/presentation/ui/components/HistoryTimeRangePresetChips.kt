/*
 * Shows every HistoryTimeRangePreset as a tappable cell in a grid and reports taps through a
 * callback. The component keeps no state of its own. The caller passes in the current preset, and
 * a cell is highlighted only when it equals that preset, so the caller must update `selected` from
 * `onSelected` for the highlight to move. Each preset's label comes from a string resource, and
 * the column count and divider gap are file-level constants.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_history_preset_15m
import com.norreza.app.map.generated.resources.map_history_preset_1h
import com.norreza.app.map.generated.resources.map_history_preset_24h
import com.norreza.app.map.generated.resources.map_history_preset_2h
import com.norreza.app.map.generated.resources.map_history_preset_30m
import com.norreza.app.map.generated.resources.map_history_preset_custom
import com.norreza.app.map.generated.resources.map_history_preset_today
import com.norreza.app.map.generated.resources.map_history_preset_yesterday
import com.norreza.app.map.presentation.ui.HistoryTimeRangePreset
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Grid of preset chips for the history time-range picker, two presets per row. Each preset
 * occupies an equal share of its row, neighbouring cells are separated by a short vertical
 * divider, and a horizontal divider runs under every row.
 */
@Composable
fun HistoryTimeRangePresetChips(
    selected: HistoryTimeRangePreset,
    onSelected: (HistoryTimeRangePreset) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The exhaustive `when` in `labelRes` shows there are eight presets, so chunking by two gives
    // four full rows in enum order. With an odd count, the last row would hold one cell, and its
    // weight of 1 would stretch it across the full width.
    val rows = HistoryTimeRangePreset.entries.chunked(HistoryTimeRange_PresetColumnsPerRow)
    Column(modifier = modifier.fillMaxWidth()) {
        rows.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth()) {
                row.forEachIndexed { index, preset ->
                    HistoryTimeRangePresetCell(
                        label = stringResource(preset.labelRes()),
                        selected = selected == preset,
                        onClick = { onSelected(preset) },
                        modifier = Modifier.weight(1f),
                    )
                    // Dividers go only between cells, never after the last one. With two columns,
                    // only index 0 gets one.
                    if (index < row.lastIndex) {
                        VerticalDivider(
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.outlineVariant,
                            modifier = Modifier
                                .padding(horizontal = HistoryTimeRangeChipGap)
                                .height(44.dp)
                                .align(Alignment.CenterVertically),
                        )
                    }
                }
            }
            // Sits inside the `forEach`, so every row, including the last, gets a bottom rule.
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant,
            )
        }
    }
}

@Composable
private fun HistoryTimeRangePresetCell(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container and content colours are picked as matching pairs, so the label keeps contrast
    // against the selected and unselected backgrounds.
    val containerColor = if (selected) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surface
    }
    val contentColor = if (selected) {
        MaterialTheme.colorScheme.onPrimaryContainer
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    // Modifier order matters here. `clickable` and `background` come before `padding`, so both the
    // tap target and the tint cover the 14 dp vertical padding. The caller's weight is applied
    // first.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(containerColor)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        XText(
            text = label,
            color = contentColor,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun HistoryTimeRangePreset.labelRes(): StringResource = when (this) {
    HistoryTimeRangePreset.Minutes15 -> Res.string.map_history_preset_15m
    HistoryTimeRangePreset.Minutes30 -> Res.string.map_history_preset_30m
    HistoryTimeRangePreset.Hours1 -> Res.string.map_history_preset_1h
    HistoryTimeRangePreset.Hours2 -> Res.string.map_history_preset_2h
    HistoryTimeRangePreset.Hours24 -> Res.string.map_history_preset_24h
    HistoryTimeRangePreset.Today -> Res.string.map_history_preset_today
    HistoryTimeRangePreset.Yesterday -> Res.string.map_history_preset_yesterday
    HistoryTimeRangePreset.Custom -> Res.string.map_history_preset_custom
}

/**
 * Changing this to 3 would give rows of 3, 3 and 2, and the two cells in the last row would split
 * its width evenly.
 */
private const val HistoryTimeRange_PresetColumnsPerRow = 2
private val HistoryTimeRangeChipGap = 12.dp

@Preview
@Composable
private fun HistoryTimeRangePresetChipsPreview() {
    // Wraps the chips in XTheme so the MaterialTheme colours and typography resolve as they do in
    // the app. Minutes30 is selected to show one highlighted cell.
    XTheme {
        HistoryTimeRangePresetChips(
            selected = HistoryTimeRangePreset.Minutes30,
            onSelected = {},
        )
    }
}

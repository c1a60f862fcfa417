/*
 * Shows the selected map engine as a clickable card, and a tap opens a dialog for choosing among
 * the available engines. The caller owns the selection: the switcher only reports picks through
 * onEngineSelected. Its one piece of local state is whether the dialog is open.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.presentation.MapEngineType

import androidx.compose.ui.tooling.preview.Preview

@Composable
fun MapProviderSwitcher(
    selectedEngine: MapEngineType,
    availableEngines: List<MapEngineType>,
    isSelectionLocked: Boolean,
    providerConfig: MapProviderConfig,
    onEngineSelected: (MapEngineType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With zero or one engine there is nothing to switch between, so nothing is composed. For
    // example, availableEngines = [OSM] returns here and no card appears.
    if (availableEngines.size <= 1) return
    // The dialog's visibility survives recomposition through remember but stays local to this
    // composable, and it starts closed.
    var showDialog by remember { mutableStateOf(false) }
    // Because clickable comes before padding, the 8.dp padding lies inside the tap area.
    XCard(
        modifier =
            modifier
                .clickable { showDialog = true }
                .padding(8.dp),
    ) {
        XText(
            text = mapEngineLabel(selectedEngine, providerConfig),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
    if (showDialog) {
        // A pick is forwarded to the caller before the dialog closes. Dismissing closes it without
        // reporting anything, and isSelectionLocked is passed through unchanged.
        MapEngineSelectionDialog(
            selectedEngine = selectedEngine,
            availableEngines = availableEngines,
            isSelectionLocked = isSelectionLocked,
            providerConfig = providerConfig,
            onEngineSelected = {
                onEngineSelected(it)
                showDialog = false
            },
            onDismiss = { showDialog = false },
        )
    }
}

@Preview(name = "OSM")
@Composable
private fun MapProviderSwitcherOsmPreview() {
    XTheme {
        // Both previews list two engines, because a list of one or none would hit the early return
        // and render nothing.
        MapProviderSwitcher(
            selectedEngine = MapEngineType.OSM,
            availableEngines = listOf(MapEngineType.OSM, MapEngineType.MAPIR),
            isSelectionLocked = false,
            providerConfig = MapProviderConfig(),
            onEngineSelected = {},
        )
    }
}

@Preview(name = "MapIr")
@Composable
private fun MapProviderSwitcherMapIrPreview() {
    XTheme {
        MapProviderSwitcher(
            selectedEngine = MapEngineType.MAPIR,
            availableEngines = listOf(MapEngineType.OSM, MapEngineType.MAPIR),
            isSelectionLocked = false,
            providerConfig = MapProviderConfig(),
            onEngineSelected = {},
        )
    }
}

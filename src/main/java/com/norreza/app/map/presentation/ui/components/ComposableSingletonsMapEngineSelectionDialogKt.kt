package com.norreza.app.map.presentation.ui.components

import androidx.compose.runtime.Composable
import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.presentation.MapEngineType

/**
 * Composable lambdas used by the map engine selection dialog previews.
 */
object ComposableSingletonsMapEngineSelectionDialogKt {
    /**
     * This preview is unlocked and offers every MapEngineType entry. The MAPIR preview is locked
     * with a two-entry list, so the two cover both dialog states.
     */
    val engineSelectionOsmPreview: @Composable () -> Unit = {
        MapEngineSelectionDialogContent(
            selectedEngine = MapEngineType.OSM,
            availableEngines = MapEngineType.entries,
            isSelectionLocked = false,
            providerConfig = MapProviderConfig.default(),
            onEngineSelected = {},
        )
    }

    val engineSelectionMapirPreview: @Composable () -> Unit = {
        MapEngineSelectionDialogContent(
            selectedEngine = MapEngineType.MAPIR,
            availableEngines = listOf(MapEngineType.OSM, MapEngineType.MAPIR),
            isSelectionLocked = true,
            providerConfig = MapProviderConfig.default(),
            onEngineSelected = {},
        )
    }
}

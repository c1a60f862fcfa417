package com.norreza.app.map.presentation.ui.components

import androidx.compose.runtime.Composable

import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.presentation.MapEngineType

// Preview contents of the map provider switcher, one per selected provider.
internal object ComposableSingletonsMapProviderSwitcherKt {
    /**
     * Both providers are offered and selection is unlocked, so this preview and the next differ only
     * in the selection.
     */
    val osmPreview: @Composable () -> Unit =
        {
            MapProviderSwitcher(
                selectedEngine = MapEngineType.OSM,
                availableEngines = listOf(MapEngineType.OSM, MapEngineType.MAPIR),
                isSelectionLocked = false,
                providerConfig = MapProviderConfig.default(),
                onEngineSelected = {},
            )
        }

    /**
     * This is the same setup with MAPIR selected.
     */
    val mapirPreview: @Composable () -> Unit =
        {
            MapProviderSwitcher(
                selectedEngine = MapEngineType.MAPIR,
                availableEngines = listOf(MapEngineType.OSM, MapEngineType.MAPIR),
                isSelectionLocked = false,
                providerConfig = MapProviderConfig.default(),
                onEngineSelected = {},
            )
        }
}

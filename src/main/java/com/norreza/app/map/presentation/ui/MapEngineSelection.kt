/*
 * Bundles the chosen map engine, the engines offered, a lock flag, the provider config and the
 * callback invoked when an engine is picked.
 */
package com.norreza.app.map.presentation.ui

import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.presentation.MapEngineType

internal data class MapEngineSelection(
    val selectedEngine: MapEngineType,
    val availableEngines: List<MapEngineType>,
    val isSelectionLocked: Boolean,
    val providerConfig: MapProviderConfig,
    val onEngineSelected: (MapEngineType) -> Unit,
)

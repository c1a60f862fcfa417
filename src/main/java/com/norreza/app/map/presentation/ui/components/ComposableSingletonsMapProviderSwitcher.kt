package com.norreza.app.map.presentation.ui.components

import androidx.compose.runtime.Composable

import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.presentation.MapEngineType

// Preview contents of the map provider switcher, one per selected provider.
internal object `ComposableSingletons$MapProviderSwitcherKt` {
    /**
     * Both providers are offered and hosted mode is off, so this preview and the next differ only
     * in the selection.
     */
    val `lambda$2004204707`: @Composable () -> Unit =
        {
            MapProviderSwitcher(
                selectedProvider = MapEngineType.OSM,
                availableProviders = listOf(MapEngineType.OSM, MapEngineType.MAPIR),
                isHostedMode = false,
                config = MapProviderConfig.default(),
                onProviderSelected = {},
            )
            Unit
        }

    /**
     * This is the same setup with MAPIR selected.
     */
    val `lambda$1716865991`: @Composable () -> Unit =
        {
            MapProviderSwitcher(
                selectedProvider = MapEngineType.MAPIR,
                availableProviders = listOf(MapEngineType.OSM, MapEngineType.MAPIR),
                isHostedMode = false,
                config = MapProviderConfig.default(),
                onProviderSelected = {},
            )
            Unit
        }
}
